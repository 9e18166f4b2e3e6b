/*
 * Holds the views of the main generator screen so that other code can reach them through final
 * fields instead of looking them up each time. Every field is set once in the constructor and
 * never reassigned. The toolbar's views sit in a nested ToolbarBinding rather than being copied
 * here.
 */
package app.password.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class MainBinding {

  public final ConstraintLayout root;
  public final AdView adView;
  public final AppCompatButton generateButton;
  public final TextInputEditText lengthInput;
  public final TextInputEditText quantityInput;
  public final TextInputEditText removeInput;
  public final TextInputEditText symbolsInput;
  public final RecyclerView passwordsList;
  /**
   * There is one switch per option; only the remove and symbols options also keep a matching input
   * and layout here.
   */
  public final SwitchMaterial lowerCaseSwitch;
  public final SwitchMaterial numbersSwitch;
  public final SwitchMaterial removeSwitch;
  public final SwitchMaterial symbolsSwitch;
  public final SwitchMaterial uniqueCharsSwitch;
  public final SwitchMaterial upperCaseSwitch;
  public final TextInputLayout removeLayout;
  public final TextInputLayout symbolsLayout;
  public final ToolbarBinding toolbarBinding;

  /**
   * Arguments are matched by position and many share a type: six AppCompatTextView labels, six
   * switches, four edit texts and four input layouts. A swapped pair still compiles but wires the
   * wrong view. The six labels and the length and quantity layouts are accepted but not stored.
   */
  public MainBinding(ConstraintLayout root, AdView adView, AppCompatButton generateButton, TextInputEditText lengthInput, TextInputEditText quantityInput, TextInputEditText removeInput, TextInputEditText symbolsInput, AppCompatTextView lowerCaseLabel, AppCompatTextView numbersLabel, AppCompatTextView removeLabel, AppCompatTextView symbolsLabel, AppCompatTextView uniqueCharsLabel, AppCompatTextView upperCaseLabel, RecyclerView passwordsList, SwitchMaterial lowerCaseSwitch, SwitchMaterial numbersSwitch, SwitchMaterial removeSwitch, SwitchMaterial symbolsSwitch, SwitchMaterial uniqueCharsSwitch, SwitchMaterial upperCaseSwitch, TextInputLayout lengthLayout, TextInputLayout quantityLayout, TextInputLayout removeLayout, TextInputLayout symbolsLayout, ToolbarBinding toolbarBinding) {
    this.root = root;
    this.adView = adView;
    this.generateButton = generateButton;
    this.lengthInput = lengthInput;
    this.quantityInput = quantityInput;
    this.removeInput = removeInput;
    this.symbolsInput = symbolsInput;
    this.passwordsList = passwordsList;
    this.lowerCaseSwitch = lowerCaseSwitch;
    this.numbersSwitch = numbersSwitch;
    this.removeSwitch = removeSwitch;
    this.symbolsSwitch = symbolsSwitch;
    this.uniqueCharsSwitch = uniqueCharsSwitch;
    this.upperCaseSwitch = upperCaseSwitch;
    this.removeLayout = removeLayout;
    this.symbolsLayout = symbolsLayout;
    this.toolbarBinding = toolbarBinding;
  }
}
