/*
 * Keeps the theme dialog's root, close label and three theme radio buttons as final fields for
 * direct access.
 */
package app.password.binding;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the theme dialog, set once in the constructor.
 */
public final class OptionsBinding {

  public final ConstraintLayout root;
  public final AppCompatTextView closeLabel;
  public final RadioButton autoButton;
  public final RadioButton dayButton;
  public final RadioButton nightButton;

  /**
   * titleLabel and group are taken but not stored, so the radio group itself can't be reached from
   * this binding.
   */
  public OptionsBinding(ConstraintLayout root, AppCompatTextView closeLabel, AppCompatTextView titleLabel, RadioButton autoButton, RadioButton dayButton, RadioButton nightButton, RadioGroup group) {
    this.root = root;
    this.closeLabel = closeLabel;
    this.autoButton = autoButton;
    this.dayButton = dayButton;
    this.nightButton = nightButton;
  }
}
