/*
 * Connects the one-dot layout to code: inflate builds the view tree and passes its root to bind,
 * which finds the required image view and returns a binding holding both, or throws naming the id
 * it could not find.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

/**
 * Binds chal_admin_leader_board_list_dot, one question dot of a leaderboard row.
 */
public final class ChalAdminLeaderBoardListDotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDot;

  private ChalAdminLeaderBoardListDotBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDot) {
    this.rootView = rootView;
    this.ivDot = ivDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChalAdminLeaderBoardListDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChalAdminLeaderBoardListDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below so that bind gets the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.chal_admin_leader_board_list_dot, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChalAdminLeaderBoardListDotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_dot;
      ImageView ivDot = rootView.findViewById(id);
      if (ivDot == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout or this cast fails.
      return new ChalAdminLeaderBoardListDotBinding((FrameLayout) rootView, ivDot);
    }
    // Reached only through the break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
