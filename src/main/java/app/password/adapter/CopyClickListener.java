/*
 * Copies a password row's text to the system clipboard when the row is tapped. PasswordAdapter
 * creates one listener per bind, passing the row's holder and its password; onClick shows a short
 * toast, then gets the clipboard service through the row's context and sets a plain-text clip.
 */
package app.password.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.mivivan.passwordgenerator.R;

import kotlin.jvm.internal.Intrinsics;

public final class CopyClickListener implements View.OnClickListener {

  public final PasswordAdapter.PasswordViewHolder viewHolder;
  public final String password;

  @Override
  public final void onClick(View view) {
    PasswordAdapter.PasswordViewHolder viewHolder = this.viewHolder;
    String password = this.password;

    // Either stored field being null throws NullPointerException here, before any toast or
    // clipboard work.
    Intrinsics.checkNotNullParameter(viewHolder, "this$0");
    Intrinsics.checkNotNullParameter(password, "$password");

    Toast.makeText(viewHolder.binding.root.getContext(), viewHolder.binding.root.getContext().getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();

    ClipboardManager systemService = (ClipboardManager) viewHolder.binding.root.getContext().getSystemService("clipboard");
    ClipData data = ClipData.newPlainText("copyToClipboard", password);
    // With a null service the clip is not set, though the toast above has already been shown.
    if(systemService != null) {
      systemService.setPrimaryClip(data);
    }
  }

  public CopyClickListener(PasswordAdapter.PasswordViewHolder viewHolder, String password) {
    this.viewHolder = viewHolder;
    this.password = password;
  }
}
