/*
 * Binds the chal_user_team_details_fragment layout, whose root is a RelativeLayout, to typed final
 * fields, one per required view id. Callers get a binding either through inflate, which inflates
 * the layout and then calls bind, or by calling bind on a tree they inflated themselves. bind
 * resolves every id under the given root before constructing anything, so a binding either has all
 * of its views or is never created. The fields are assigned once in the constructor and never
 * change, so the binding always refers to the views found when bind ran.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChalUserTeamDetailsFragmentBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout there and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivAccept;

  @NonNull
  public final AppCompatImageView ivCaptainStatus;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDeny;

  @NonNull
  public final AppCompatImageView ivTeamNameEdit;

  @NonNull
  public final CircleImageView ivUserPic;

  @NonNull
  public final LinearLayout llCanptainConfirmView;

  @NonNull
  public final LinearLayout llCaptainDetails;

  @NonNull
  public final LinearLayout llTeamMembers;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final AppCompatTextView tvCaptainHint;

  @NonNull
  public final AppCompatTextView tvCaptainName;

  @NonNull
  public final AppCompatTextView tvRole;

  @NonNull
  public final AppCompatTextView tvTeamName;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final AppCompatTextView tvViewOtherTeams;

  /**
   * Private and called only from bind. The sixteen view arguments are stored unchanged in final
   * fields.
   */
  private ChalUserTeamDetailsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivAccept, @NonNull AppCompatImageView ivCaptainStatus,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivDeny,
      @NonNull AppCompatImageView ivTeamNameEdit, @NonNull CircleImageView ivUserPic,
      @NonNull LinearLayout llCanptainConfirmView, @NonNull LinearLayout llCaptainDetails,
      @NonNull LinearLayout llTeamMembers, @NonNull RelativeLayout rlHeader,
      @NonNull AppCompatTextView tvCaptainHint, @NonNull AppCompatTextView tvCaptainName,
      @NonNull AppCompatTextView tvRole, @NonNull AppCompatTextView tvTeamName,
      @NonNull AppCompatTextView tvTimer, @NonNull AppCompatTextView tvViewOtherTeams) {
    this.rootView = rootView;
    this.ivAccept = ivAccept;
    this.ivCaptainStatus = ivCaptainStatus;
    this.ivClose = ivClose;
    this.ivDeny = ivDeny;
    this.ivTeamNameEdit = ivTeamNameEdit;
    this.ivUserPic = ivUserPic;
    this.llCanptainConfirmView = llCanptainConfirmView;
    this.llCaptainDetails = llCaptainDetails;
    this.llTeamMembers = llTeamMembers;
    this.rlHeader = rlHeader;
    this.tvCaptainHint = tvCaptainHint;
    this.tvCaptainName = tvCaptainName;
    this.tvRole = tvRole;
    this.tvTeamName = tvTeamName;
    this.tvTimer = tvTimer;
    this.tvViewOtherTeams = tvViewOtherTeams;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the caller must later place getRoot into a view
   * hierarchy.
   */
  @NonNull
  public static ChalUserTeamDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false. When attachToParent is true, the new root is
   * appended to parent with addView, which requires parent to be non-null.
   */
  @NonNull
  public static ChalUserTeamDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false keeps the layout's own root as the returned
    // view, which bind needs for its RelativeLayout cast. With true, inflate would return parent
    // instead.
    View root = inflater.inflate(R.layout.chal_user_team_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and the first absent view ends the search. If iv_close and
   * tv_role are both missing, the exception names iv_close, because it is checked earlier.
   */
  @NonNull
  public static ChalUserTeamDetailsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.iv_accept;
      // findViewById searches the root and every descendant, so the view can be nested at any
      // depth below rootView.
      AppCompatImageView ivAccept = rootView.findViewById(id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.iv_captain_status;
      AppCompatImageView ivCaptainStatus = rootView.findViewById(id);
      if (ivCaptainStatus == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_deny;
      AppCompatImageView ivDeny = rootView.findViewById(id);
      if (ivDeny == null) {
        break missingId;
      }

      id = R.id.iv_team_name_edit;
      AppCompatImageView ivTeamNameEdit = rootView.findViewById(id);
      if (ivTeamNameEdit == null) {
        break missingId;
      }

      id = R.id.iv_user_pic;
      CircleImageView ivUserPic = rootView.findViewById(id);
      if (ivUserPic == null) {
        break missingId;
      }

      id = R.id.ll_canptain_confirm_view;
      LinearLayout llCanptainConfirmView = rootView.findViewById(id);
      if (llCanptainConfirmView == null) {
        break missingId;
      }

      id = R.id.ll_captain_details;
      LinearLayout llCaptainDetails = rootView.findViewById(id);
      if (llCaptainDetails == null) {
        break missingId;
      }

      id = R.id.ll_team_members;
      LinearLayout llTeamMembers = rootView.findViewById(id);
      if (llTeamMembers == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_captain_hint;
      AppCompatTextView tvCaptainHint = rootView.findViewById(id);
      if (tvCaptainHint == null) {
        break missingId;
      }

      id = R.id.tv_captain_name;
      AppCompatTextView tvCaptainName = rootView.findViewById(id);
      if (tvCaptainName == null) {
        break missingId;
      }

      id = R.id.tv_role;
      AppCompatTextView tvRole = rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      AppCompatTextView tvTeamName = rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      // tv_timer is also an id in the question answering layout. The search is scoped to this
      // rootView, so only this layout's view is found.
      id = R.id.tv_timer;
      AppCompatTextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_view_other_teams;
      AppCompatTextView tvViewOtherTeams = rootView.findViewById(id);
      if (tvViewOtherTeams == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed. A root that is not a RelativeLayout then
      // fails with ClassCastException rather than the missing-view exception.
      return new ChalUserTeamDetailsFragmentBinding((RelativeLayout) rootView, ivAccept,
          ivCaptainStatus, ivClose, ivDeny, ivTeamNameEdit, ivUserPic, llCanptainConfirmView,
          llCaptainDetails, llTeamMembers, rlHeader, tvCaptainHint, tvCaptainName, tvRole,
          tvTeamName, tvTimer, tvViewOtherTeams);
    }
    // Reached only by a break, with id set to the lookup that returned null. Its resource name is
    // placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
