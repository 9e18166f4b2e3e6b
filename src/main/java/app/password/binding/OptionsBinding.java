package app.password.binding;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the options layout, set once in the constructor.
 */
public final class OptionsBinding {

  public final ConstraintLayout root;
  public final AppCompatTextView titleText;
  public final RadioButton radioFirst;
  public final RadioButton radioSecond;
  public final RadioButton radioThird;

  /**
   * The three RadioButton arguments are positional; their order decides which field refers to
   * which button.
   */
  public OptionsBinding(ConstraintLayout root, AppCompatTextView titleText, AppCompatTextView byPhraseText, RadioButton radioFirst, RadioButton radioSecond, RadioButton radioThird, RadioGroup group) {
    this.root = root;
    this.titleText = titleText;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.radioThird = radioThird;
  }
}
