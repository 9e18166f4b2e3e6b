package app.ui.home.listeners;

import android.view.View;

import app.password.binding.MainBinding;

/**
 * The switch is read on each click, so removeLayout follows whatever removeSwitch shows at that
 * moment.
 */
public final class AllowRemoveCharsClickListener implements View.OnClickListener {
    public final MainBinding binding;

    // Enables the removed characters field only while its switch is on
    @Override
    public final void onClick(View view) {
        MainBinding binding = this.binding;
        binding.removeLayout.setEnabled(binding.removeSwitch.isChecked());
    }

    public AllowRemoveCharsClickListener(MainBinding binding) {
        this.binding = binding;
    }
}
