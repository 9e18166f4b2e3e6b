package app.theme.dialog;

import android.view.View;

/**
 * Forwards a click to the sheet's listener via onDelete, then dismisses the sheet.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    public final OptionsBottomSheet sheet;

    @Override
    public final void onClick(View view) {
        OptionsBottomSheet sheet = this.sheet;
        sheet.listener.onDelete();
        sheet.dismiss();
    }

    public ShareAppClickListener(OptionsBottomSheet sheet) {
        this.sheet = sheet;
    }
}
