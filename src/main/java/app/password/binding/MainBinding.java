package app.password.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the main screen's views as fields, so callers read them directly instead of looking them
 * up by ID. Every field is final and set once; nothing here checks for null, so the caller must
 * pass views that exist.
 */
public final class MainBinding {

  public final ConstraintLayout root;
  public final AdView adView;
  public final AppCompatButton generateButton;
  public final TextInputEditText lengthInput;
  public final TextInputEditText symbolsInput;
  public final TextInputEditText excludeInput;
  public final TextInputEditText seedInput;
  public final RecyclerView historyList;
  public final SwitchMaterial uppercaseSwitch;
  public final SwitchMaterial lowercaseSwitch;
  public final SwitchMaterial digitsSwitch;
  public final SwitchMaterial symbolsSwitch;
  public final SwitchMaterial avoidAmbiguousSwitch;
  public final SwitchMaterial pronounceableSwitch;
  public final TextInputLayout lengthLayout;
  public final TextInputLayout seedLayout;
  public final ToolbarBinding toolbarBinding;

  /**
   * Arguments are positional and many share a type. Swapping two TextInputEditText, SwitchMaterial
   * or TextInputLayout arguments still compiles but wires the wrong view.
   */
  public MainBinding(ConstraintLayout root, AdView adView, AppCompatButton generateButton, TextInputEditText lengthInput, TextInputEditText symbolsInput, TextInputEditText excludeInput, TextInputEditText seedInput, AppCompatTextView seedText, AppCompatTextView seedHint, AppCompatTextView maxLengthText, AppCompatTextView lengthText, AppCompatTextView generateText, AppCompatTextView optionsHint, RecyclerView historyList, SwitchMaterial uppercaseSwitch, SwitchMaterial lowercaseSwitch, SwitchMaterial digitsSwitch, SwitchMaterial symbolsSwitch, SwitchMaterial avoidAmbiguousSwitch, SwitchMaterial pronounceableSwitch, TextInputLayout symbolsLayout, TextInputLayout excludeLayout, TextInputLayout lengthLayout, TextInputLayout seedLayout, ToolbarBinding toolbarBinding) {
    this.root = root;
    this.adView = adView;
    this.generateButton = generateButton;
    this.lengthInput = lengthInput;
    this.symbolsInput = symbolsInput;
    this.excludeInput = excludeInput;
    this.seedInput = seedInput;
    this.historyList = historyList;
    this.uppercaseSwitch = uppercaseSwitch;
    this.lowercaseSwitch = lowercaseSwitch;
    this.digitsSwitch = digitsSwitch;
    this.symbolsSwitch = symbolsSwitch;
    this.avoidAmbiguousSwitch = avoidAmbiguousSwitch;
    this.pronounceableSwitch = pronounceableSwitch;
    this.lengthLayout = lengthLayout;
    this.seedLayout = seedLayout;
    this.toolbarBinding = toolbarBinding;
  }
}
