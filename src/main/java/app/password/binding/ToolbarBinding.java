/*
 * Pairs the top toolbar with its title text view as final fields, reached through
 * MainBinding.toolbarBinding.
 */
package app.password.binding;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding {

  public final MaterialToolbar toolbar;
  public final AppCompatTextView titleText;

  public ToolbarBinding(MaterialToolbar toolbar, AppCompatTextView titleText) {
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
