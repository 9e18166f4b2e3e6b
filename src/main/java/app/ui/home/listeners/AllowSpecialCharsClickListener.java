package app.ui.home.listeners;

import android.view.View;

import app.password.binding.MainBinding;

/**
 * The switch is read on each click, so symbolsLayout follows whatever symbolsSwitch shows at that
 * moment.
 */
public final class AllowSpecialCharsClickListener implements View.OnClickListener {
    public final MainBinding binding;

    // Enables the special characters field only while its switch is on
    @Override
    public final void onClick(View view) {
        MainBinding binding = this.binding;
        binding.symbolsLayout.setEnabled(binding.symbolsSwitch.isChecked());
    }

    public AllowSpecialCharsClickListener(MainBinding binding) {
        this.binding = binding;
    }
}
