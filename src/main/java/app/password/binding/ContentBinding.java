package app.password.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/**
 * Holds the views of the options bottom sheet, set once in the constructor.
 */
public final class ContentBinding {

  public final NestedScrollView scrollView;
  public final TextView rateAppLabel;
  public final TextView shareAppLabel;
  public final TextView themeLabel;
  public final View topDivider;
  public final View bottomDivider;

  /**
   * Several arguments share a type, so their order matters.
   */
  public ContentBinding(NestedScrollView scrollView, ImageView rateAppImage, ImageView shareAppImage, ImageView themeImage, TextView rateAppLabel, TextView shareAppLabel, TextView themeLabel, TextView titleLabel, View topDivider, View bottomDivider) {
    this.scrollView = scrollView;
    this.rateAppLabel = rateAppLabel;
    this.shareAppLabel = shareAppLabel;
    this.themeLabel = themeLabel;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }
}
