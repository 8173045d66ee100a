/*
 * Connects one team member row to code: inflate builds the row and passes its root to bind, which
 * needs both the name and roll text views and either returns a binding over them or throws naming
 * the first one missing.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

/**
 * Binds chal_admin_teams_member_item, one member row of a team card.
 */
public final class ChalAdminTeamsMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberRoll;

  private ChalAdminTeamsMemberItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMemberName, @NonNull TextView tvMemberRoll) {
    this.rootView = rootView;
    this.tvMemberName = tvMemberName;
    this.tvMemberRoll = tvMemberRoll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChalAdminTeamsMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChalAdminTeamsMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the row's root; the parent, if any, only gives
    // layout params.
    View root = inflater.inflate(R.layout.chal_admin_teams_member_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChalAdminTeamsMemberItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_member_name;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      // Only checked once the name view was found; if both views are absent, the error names
      // tv_member_name.
      id = R.id.tv_member_roll;
      TextView tvMemberRoll = rootView.findViewById(id);
      if (tvMemberRoll == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the row's root is a LinearLayout.
      return new ChalAdminTeamsMemberItemBinding((LinearLayout) rootView, tvMemberName, tvMemberRoll);
    }
    // Turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
