package app.theme.dialog;

import android.view.View;

/**
 * Forwards a click to the sheet's listener via onSave, then calls C0 on the sheet.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final OptionsBottomSheet sheet;

    @Override
    public final void onClick(View view) {
        OptionsBottomSheet sheet = this.sheet;
        sheet.listener.onSave();
        sheet.C0();
    }

    public ThemeClickListener(OptionsBottomSheet sheet) {
        this.sheet = sheet;
    }
}
