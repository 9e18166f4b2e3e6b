/*
 * Click handler that dismisses the ThemeDialog passed to its constructor, whatever view was
 * clicked.
 */
package app.theme.dialog;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final ThemeDialog dialog;

    @Override
    public final void onClick(View view) {
        ThemeDialog dialog = this.dialog;
        dialog.dismiss();
    }

    public CloseClickListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }
}
