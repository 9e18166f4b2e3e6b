/*
 * Click handler that passes the night_mode_yes key to the dialog's recreateIfModeChanged and then
 * stores that key with the value 2 through saveThemeMode.
 */
package app.theme.dialog;

import android.view.View;

public final class NightModeYesClickListener implements View.OnClickListener {
    public final ThemeDialog dialog;

    @Override
    public final void onClick(View view) {
        ThemeDialog dialog = this.dialog;
        // Compares with the stored mode before saveThemeMode overwrites it.
        dialog.recreateIfModeChanged("night_mode_yes");
        dialog.saveThemeMode("night_mode_yes", 2);
    }

    public NightModeYesClickListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }
}
