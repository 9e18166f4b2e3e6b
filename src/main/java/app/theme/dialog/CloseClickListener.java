package app.theme.dialog;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final ThemeDialog dialog;

    @Override
    public final void onClick(View view) {
        ThemeDialog dialog = this.dialog;
        // Both arguments to x0 are false on this close path.
        dialog.x0(false, false);
    }

    public CloseClickListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }
}
