package app.theme.dialog;

import android.view.View;

/**
 * Forwards a click on the share row to the sheet's listener via onShareApp, then dismisses the sheet.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final OptionsBottomSheet sheet;

    @Override
    public final void onClick(View view) {
        OptionsBottomSheet sheet = this.sheet;
        sheet.listener.onShareApp();
        sheet.dismiss();
    }

    public ThemeClickListener(OptionsBottomSheet sheet) {
        this.sheet = sheet;
    }
}
