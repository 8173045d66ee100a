/*
 * Binds the vice-captain pop-up member row: it finds the included member-item view and the radio
 * button, and reuses ChalUserTeamMembersItemBinding.bind for the views inside the include. inflate
 * creates the row and delegates to bind, which needs both IDs present before it constructs the
 * binding.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

public final class ChalUserTeamNamePopMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included layout. Its own fields, such as tvName and tvRole, are reached
   * through it rather than through this class.
   */
  @NonNull
  public final ChalUserTeamMembersItemBinding includeLayout;

  @NonNull
  public final RadioButton rbViceCaptain;

  private ChalUserTeamNamePopMemberItemBinding(@NonNull LinearLayout rootView,
      @NonNull ChalUserTeamMembersItemBinding includeLayout,
      @NonNull RadioButton rbViceCaptain) {
    this.rootView = rootView;
    this.includeLayout = includeLayout;
    this.rbViceCaptain = rbViceCaptain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChalUserTeamNamePopMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChalUserTeamNamePopMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chal_user_team_name_pop_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChalUserTeamNamePopMemberItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_layout;
      View includeLayout = rootView.findViewById(id);
      if (includeLayout == null) {
        break missingId;
      }
      // The nested bind searches only inside the included view. If one of its six views is
      // missing, it throws its own exception naming the inner ID, so that error leaves this method
      // before rb_vice_captain is looked up.
      ChalUserTeamMembersItemBinding binding_includeLayout = ChalUserTeamMembersItemBinding.bind(includeLayout);

      id = R.id.rb_vice_captain;
      RadioButton rbViceCaptain = rootView.findViewById(id);
      if (rbViceCaptain == null) {
        break missingId;
      }

      return new ChalUserTeamNamePopMemberItemBinding((LinearLayout) rootView, binding_includeLayout,
          rbViceCaptain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
