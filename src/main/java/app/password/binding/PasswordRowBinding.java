/*
 * Carries one password row's views from PasswordAdapter.onCreateViewHolder, which builds it only
 * after every view is found, to onBindViewHolder.
 */
package app.password.binding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PasswordRowBinding {

  public final ConstraintLayout root;
  public final AppCompatTextView charactersLabel;
  public final AppCompatTextView strengthLabel;
  public final ProgressBar strengthBar;

  /**
   * copyToClipboard is taken but not stored; copying is attached to the row root instead.
   */
  public PasswordRowBinding(ConstraintLayout root, AppCompatTextView charactersLabel, AppCompatImageView copyToClipboard, AppCompatTextView strengthLabel, ProgressBar strengthBar) {
    this.root = root;
    this.charactersLabel = charactersLabel;
    this.strengthLabel = strengthLabel;
    this.strengthBar = strengthBar;
  }
}
