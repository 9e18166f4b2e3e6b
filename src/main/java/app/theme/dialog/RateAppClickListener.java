package app.theme.dialog;

import android.view.View;

/**
 * Forwards a click to the sheet's listener via onRegenerate, then dismisses the sheet.
 */
public final class RateAppClickListener implements View.OnClickListener {
    public final OptionsBottomSheet sheet;

    @Override
    public final void onClick(View view) {
        OptionsBottomSheet sheet = this.sheet;
        sheet.listener.onRegenerate();
        sheet.dismiss();
    }

    public RateAppClickListener(OptionsBottomSheet sheet) {
        this.sheet = sheet;
    }
}
