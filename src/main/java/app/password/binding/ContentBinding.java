package app.password.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/**
 * Holds the views of a content page, set once in the constructor.
 */
public final class ContentBinding {

  public final NestedScrollView scrollView;
  public final TextView titleText;
  public final TextView bodyText;
  public final TextView linkText;
  public final View topDivider;
  public final View bottomDivider;

  /**
   * contentTitleText is stored as titleText and contentLinkText as linkText. Several arguments
   * share a type, so their order matters.
   */
  public ContentBinding(NestedScrollView scrollView, ImageView acknowledgement, ImageView faq, ImageView legality, TextView contentTitleText, TextView bodyText, TextView contentLinkText, TextView plural, View topDivider, View bottomDivider) {
    this.scrollView = scrollView;
    this.titleText = contentTitleText;
    this.bodyText = bodyText;
    this.linkText = contentLinkText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }
}
