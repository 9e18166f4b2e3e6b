package app.theme.dialog;

import android.view.View;

public final class NightModeNoClickListener implements View.OnClickListener {
    public final ThemeDialog dialog;

    @Override
    public final void onClick(View view) {
        ThemeDialog dialog = this.dialog;
        // The key saved with value 1 is the one recreateIfModeChanged checks next.
        dialog.saveThemeMode("night_mode_no", 1);
        dialog.recreateIfModeChanged("night_mode_no");
    }

    public NightModeNoClickListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }
}
