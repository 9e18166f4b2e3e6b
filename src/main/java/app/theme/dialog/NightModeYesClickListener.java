package app.theme.dialog;

import android.view.View;

public final class NightModeYesClickListener implements View.OnClickListener {
    public final ThemeDialog dialog;

    @Override
    public final void onClick(View view) {
        ThemeDialog dialog = this.dialog;
        // Saves the same key that recreateIfModeChanged receives next, paired with the value 2.
        dialog.saveThemeMode("night_mode_yes", 2);
        dialog.recreateIfModeChanged("night_mode_yes");
    }

    public NightModeYesClickListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }
}
