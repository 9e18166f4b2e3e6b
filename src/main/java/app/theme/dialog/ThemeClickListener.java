package app.theme.dialog;

import android.view.View;

/**
 * Forwards a click to the sheet's listener via onSave, then dismisses the sheet.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final OptionsBottomSheet sheet;

    @Override
    public final void onClick(View view) {
        OptionsBottomSheet sheet = this.sheet;
        sheet.listener.onSave();
        sheet.dismiss();
    }

    public ThemeClickListener(OptionsBottomSheet sheet) {
        this.sheet = sheet;
    }
}
