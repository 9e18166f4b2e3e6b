package app.theme.dialog;

import android.view.View;

/**
 * Forwards a click on the rate row to the sheet's listener via onRateApp, then dismisses the sheet.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    public final OptionsBottomSheet sheet;

    @Override
    public final void onClick(View view) {
        OptionsBottomSheet sheet = this.sheet;
        sheet.listener.onRateApp();
        sheet.dismiss();
    }

    public ShareAppClickListener(OptionsBottomSheet sheet) {
        this.sheet = sheet;
    }
}
