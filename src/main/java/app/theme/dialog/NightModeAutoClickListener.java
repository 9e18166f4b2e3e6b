package app.theme.dialog;

import android.view.View;

public final class NightModeAutoClickListener implements View.OnClickListener {
    public final ThemeDialog dialog;

    @Override
    public final void onClick(View view) {
        ThemeDialog dialog = this.dialog;
        // The key saved here must match the one given to recreateIfModeChanged below.
        dialog.saveThemeMode("night_mode_auto", -1);
        dialog.recreateIfModeChanged("night_mode_auto");
    }

    public NightModeAutoClickListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }
}
