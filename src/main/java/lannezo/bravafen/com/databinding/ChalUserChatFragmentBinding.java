/*
 * Connects the chat screen layout to code. inflate builds the tree and gives its root to bind,
 * which looks up four child views in a fixed order. When all of them exist, they go with the root
 * into the private constructor. When one is absent, a NullPointerException names it and the later
 * lookups are skipped. The fields are final, so a binding stays tied to the tree it came from.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

/**
 * Holds the views of chal_user_chat_fragment: the message list, the input with its counter and the
 * send control. Every field is non-null once bind returns.
 */
public final class ChalUserChatFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etMessage;

  @NonNull
  public final AppCompatImageView ivSendMsg;

  @NonNull
  public final RecyclerView rvChatMsg;

  @NonNull
  public final AppCompatTextView tvCharsLeft;

  private ChalUserChatFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etMessage, @NonNull AppCompatImageView ivSendMsg,
      @NonNull RecyclerView rvChatMsg, @NonNull AppCompatTextView tvCharsLeft) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.ivSendMsg = ivSendMsg;
    this.rvChatMsg = rvChatMsg;
    this.tvCharsLeft = tvCharsLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChalUserChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChalUserChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout's root, which bind needs; the parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.chal_user_chat_fragment, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChalUserChatFragmentBinding bind(@NonNull View rootView) {
    // The first missing id in lookup order is the one named in the exception below.
    int id;
    missingId: {
      id = R.id.et_message;
      AppCompatEditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.iv_send_msg;
      AppCompatImageView ivSendMsg = rootView.findViewById(id);
      if (ivSendMsg == null) {
        break missingId;
      }

      id = R.id.rv_chat_msg;
      RecyclerView rvChatMsg = rootView.findViewById(id);
      if (rvChatMsg == null) {
        break missingId;
      }

      id = R.id.tv_chars_left;
      AppCompatTextView tvCharsLeft = rootView.findViewById(id);
      // Example: a layout lacking the counter passes the first three lookups and ends here, with
      // tv_chars_left in the message.
      if (tvCharsLeft == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ChalUserChatFragmentBinding((LinearLayout) rootView, etMessage, ivSendMsg,
          rvChatMsg, tvCharsLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
