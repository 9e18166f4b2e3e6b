/*
 * Shows a list of password strings in a RecyclerView, one row per entry, and rates each entry's
 * strength. onCreateViewHolder inflates the row layout and wraps its views in a PasswordRowBinding
 * held by a PasswordViewHolder. onBindViewHolder writes the password, estimates its entropy from
 * the distinct characters and the character classes present, maps that to a label, a color and bar
 * progress, and attaches a CopyClickListener. getItemCount and onBindViewHolder both read the
 * passwords list.
 */
package app.password.adapter;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.password.binding.PasswordRowBinding;

import com.mivivan.passwordgenerator.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class PasswordAdapter extends RecyclerView.Adapter {

  /**
   * Assigned from the constructor argument as is; getItemCount reports its size and
   * onBindViewHolder reads it by position.
   */
  public List<String> passwords;

  /**
   * An inner class, so each holder is tied to an adapter instance; its binding is what
   * onBindViewHolder fills and CopyClickListener reads its context from.
   */
  public final class PasswordViewHolder extends RecyclerView.ViewHolder {

    public final PasswordRowBinding binding;

    public PasswordViewHolder(PasswordRowBinding binding) {
      super(binding.root);

      Intrinsics.checkNotNullParameter(binding, "binding");

      this.binding = binding;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");

    // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies the
    // layout params.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.password_row, parent, false);
    // missingId always holds the id being looked up next, so when a lookup returns null the
    // exception below names the first missing view.
    int missingId = R.id.password_row__label__characters;
    AppCompatTextView charactersLabel = (AppCompatTextView) view.findViewById(R.id.password_row__label__characters);
    if (charactersLabel != null) {
      missingId = R.id.password_row__label__copy_to_clipboard;
      AppCompatImageView copyToClipboard = (AppCompatImageView) view.findViewById(R.id.password_row__label__copy_to_clipboard);
      if (copyToClipboard != null) {
        missingId = R.id.password_row__label__strength;
        AppCompatTextView strengthLabel = (AppCompatTextView) view.findViewById(R.id.password_row__label__strength);
        if (strengthLabel != null) {
          missingId = R.id.password_row__progress__strength;
          ProgressBar strengthBar = (ProgressBar) view.findViewById(R.id.password_row__progress__strength);
          if (strengthBar != null) {
            // The root is cast to ConstraintLayout, so the row layout's top element must be one.
            PasswordRowBinding passwordRowBinding = new PasswordRowBinding((ConstraintLayout) view, charactersLabel, copyToClipboard, strengthLabel, strengthBar);
            Intrinsics.checkNotNullExpressionValue(passwordRowBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
            return new PasswordViewHolder(passwordRowBinding);
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast relies on every holder coming from onCreateViewHolder above, which creates only
    // PasswordViewHolder.
    PasswordAdapter.PasswordViewHolder viewHolder = (PasswordAdapter.PasswordViewHolder) holder;

    Intrinsics.checkNotNullParameter(viewHolder, "holder");

    String password = this.passwords.get(position);

    Intrinsics.checkNotNullParameter(password, "password");
    viewHolder.binding.charactersLabel.setText(password);

    PasswordRowBinding binding = viewHolder.binding;

    String[] passwordStrengths = binding.root.getContext().getResources().getStringArray(R.array.other_password_strength);
    Intrinsics.checkNotNullExpressionValue(passwordStrengths, "root.context.resources.g\u2026rd_strength\n            )");
    int passwordStrengthIdx = 0;
    int distinctChars = 0;

    // A character counts only at its first index, so repeats add nothing and case matters: "aAab"
    // gives 3.
    int i = 0;
    int length = password.length();
    while (i < length) {
      // Count distinct characters
      if (i == StringsKt.indexOf(password, password.charAt(i), 0, false)){distinctChars++;}

      i++;
    }

    // Size of the character pool the password draws from
    int poolSize = 0;
    String otherChars = "";
    boolean hasLower = false;
    boolean hasUpper = false;
    boolean hasNumber = false;

    // Lowercase, uppercase and digits each add their class size once, on the first hit; each
    // distinct other character adds 1. Example: "aB3!!" gives 26 + 26 + 10 + 1 = 63.
    int j = 0;
    int length2 = password.length();
    while (j < length2) {
      String pwdChar = String.valueOf(password.charAt(j));
      if (!hasLower && StringsKt.contains("abcdefghijklmnopqrstuvwxyz", pwdChar, false)) {
        poolSize += 26;
        hasLower = true;
      } else if (!hasUpper && StringsKt.contains("ABCDEFGHIJKLMNOPQRSTUVWXYZ", pwdChar, false)) {
        poolSize += 26;
        hasUpper = true;
      } else if (!hasNumber && StringsKt.contains("0123456789", pwdChar, false)) {
        poolSize += 10;
        hasNumber = true;
      } else if (!StringsKt.contains("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789", pwdChar, false)
          && !StringsKt.contains(otherChars, pwdChar, false)) {
        poolSize++;
        otherChars += pwdChar;
      }
      j++;
    }
    // Entropy in bits: log2(pool size) per distinct character
    int entropy = (int) (((Math.log10((double) poolSize) / Math.log10(2.0d)) * ((double) distinctChars)));
    // An empty password gives log of 0 times 0 distinct characters, which is NaN, and the int cast
    // makes it 0, so it stays 0. A password made of one other character, such as "!!!", has a pool
    // of 1 and log2(1) = 0, so it is raised to 1.
    if (entropy == 0 && (password.length() > 0)) {
      entropy = 1;
    }
    // For "aB3!" the pool is 63 and there are 4 distinct characters: log2(63) ≈ 5.98 × 4 ≈ 23.9,
    // truncated to 23.
    int passwordEntropy = entropy;

    int passwordStrengthColor = 0;
    // Bands are tested from the top down, so 23 bits falls to the last branch (index 0,
    // fire_opal); 48, 80, 112 and 170 open indices 1 to 4.
    if (passwordEntropy >= 170) {
      passwordStrengthIdx = 4;
      passwordStrengthColor = ContextCompat.getColor(binding.root.getContext(), R.color.heliotrope);
    } else if (passwordEntropy >= 112) {
      passwordStrengthIdx = 3;
      passwordStrengthColor = ContextCompat.getColor(binding.root.getContext(), R.color.mantis);
    } else if (passwordEntropy >= 80) {
      passwordStrengthIdx = 2;
      passwordStrengthColor = ContextCompat.getColor(binding.root.getContext(), R.color.pear);
    } else if (passwordEntropy >= 48) {
      passwordStrengthIdx = 1;
      passwordStrengthColor = ContextCompat.getColor(binding.root.getContext(), R.color.orange_web);
    } else {
      passwordStrengthColor = ContextCompat.getColor(binding.root.getContext(), R.color.fire_opal);
    }

    // The other_password_strength array needs at least five entries, since index 4 can be read.
    String passwordStrengthStr = passwordStrengths[passwordStrengthIdx];
    Intrinsics.checkNotNullExpressionValue(passwordStrengthStr, "passwordStrengths[passwordStrengthIdx]");

    binding.strengthLabel.setTextColor(passwordStrengthColor);
    binding.strengthLabel.setText(passwordStrengthStr);

    Drawable progressDrawable = binding.strengthBar.getProgressDrawable();
    ColorFilter rgbFilter = null;

    // Both branches tint with SRC_ATOP in the strength color. On API 29 and up the filter comes
    // from BlendModeColorFilter; below that a PorterDuffColorFilter is used.
    if(Build.VERSION.SDK_INT >= 29) {
      BlendMode blendMode = BlendMode.SRC_ATOP;
      if(blendMode != null) {
        rgbFilter = new BlendModeColorFilter(passwordStrengthColor, blendMode);
      }
    } else {
      PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
      if(mode != null) {
        rgbFilter = new PorterDuffColorFilter(passwordStrengthColor, mode);
      }
    }

    // Each bind sets the filter again, so a recycled row never keeps the previous password's
    // color.
    progressDrawable.setColorFilter(rgbFilter);

    // 112 bits of entropy fill the bar; progress is capped at 100
    float progress = passwordEntropy * 0.89285713f;
    if (Float.isNaN(progress)) {
      throw new IllegalArgumentException("Cannot round NaN value.");
    }
    // Example: 23 bits gives 20.5, which rounds to 21; 170 gives about 151.8, which rounds to 152
    // and is capped to 100.
    int roundedProgress = Math.round(progress);
    viewHolder.binding.strengthBar.setProgress(roundedProgress > 100 ? 100 : roundedProgress);

    // A new listener replaces the row's previous one on every bind, so a recycled row copies the
    // password it now shows.
    viewHolder.binding.root.setOnClickListener(new CopyClickListener(viewHolder, password));
  }

  @Override
  public int getItemCount() {
    return this.passwords.size();
  }

  public PasswordAdapter(List<String> passwordList) {
    super();
    // A null list is rejected with NullPointerException before it is stored.
    Intrinsics.checkNotNullParameter(passwordList, "passwordList");
    this.passwords = passwordList;
  }
}
