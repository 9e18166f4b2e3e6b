package app.theme.dialog;

import android.view.View;

/**
 * Forwards a click on the theme row to the sheet's listener via onTheme, then dismisses the sheet.
 */
public final class RateAppClickListener implements View.OnClickListener {
    public final OptionsBottomSheet sheet;

    @Override
    public final void onClick(View view) {
        OptionsBottomSheet sheet = this.sheet;
        sheet.listener.onTheme();
        sheet.dismiss();
    }

    public RateAppClickListener(OptionsBottomSheet sheet) {
        this.sheet = sheet;
    }
}
