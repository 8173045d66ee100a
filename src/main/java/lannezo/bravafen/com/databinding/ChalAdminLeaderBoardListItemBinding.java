/*
 * Connects one leaderboard row layout to code. inflate builds the view tree and passes its root to
 * bind, which looks up the row's child views one by one in a fixed order. If every lookup
 * succeeds, they go to the private constructor together with the root. The first lookup that fails
 * ends the search and becomes a NullPointerException naming that id. Callers then reach each view
 * through its final field and the row itself through getRoot.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

/**
 * Binds chal_admin_leader_board_list_item, one leaderboard row. All eleven fields are required.
 */
public final class ChalAdminLeaderBoardListItemBinding implements ViewBinding {
  /**
   * Set once by the constructor and returned by getRoot; it is the same view that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRankTrophy;

  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final RelativeLayout rlTrophy;

  @NonNull
  public final RecyclerView rvQuesStats;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvViewDetails;

  @NonNull
  public final TextView tvYourDetails;

  private ChalAdminLeaderBoardListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRankTrophy, @NonNull RelativeLayout rlRank, @NonNull RelativeLayout rlTrophy, @NonNull RecyclerView rvQuesStats, @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull TextView tvRole, @NonNull TextView tvScore, @NonNull TextView tvTime, @NonNull TextView tvViewDetails, @NonNull TextView tvYourDetails) {
    this.rootView = rootView;
    this.ivRankTrophy = ivRankTrophy;
    this.rlRank = rlRank;
    this.rlTrophy = rlTrophy;
    this.rvQuesStats = rvQuesStats;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvRole = tvRole;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.tvViewDetails = tvViewDetails;
    this.tvYourDetails = tvYourDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChalAdminLeaderBoardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's own layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChalAdminLeaderBoardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only; attaching is done separately so that bind receives the
    // row's root rather than the parent.
    View root = inflater.inflate(R.layout.chal_admin_leader_board_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChalAdminLeaderBoardListItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after it can still name the failed lookup.
    int id;
    missingId: {
      id = R.id.iv_rank_trophy;
      ImageView ivRankTrophy = rootView.findViewById(id);
      // A missing view breaks out of the block, so none of the later ids are checked.
      if (ivRankTrophy == null) {
        break missingId;
      }

      id = R.id.rl_rank;
      RelativeLayout rlRank = rootView.findViewById(id);
      if (rlRank == null) {
        break missingId;
      }

      id = R.id.rl_trophy;
      RelativeLayout rlTrophy = rootView.findViewById(id);
      if (rlTrophy == null) {
        break missingId;
      }

      id = R.id.rv_ques_stats;
      RecyclerView rvQuesStats = rootView.findViewById(id);
      if (rvQuesStats == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_view_details;
      TextView tvViewDetails = rootView.findViewById(id);
      if (tvViewDetails == null) {
        break missingId;
      }

      id = R.id.tv_your_details;
      TextView tvYourDetails = rootView.findViewById(id);
      if (tvYourDetails == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; rootView must itself be a LinearLayout or the
      // cast throws.
      return new ChalAdminLeaderBoardListItemBinding((LinearLayout) rootView, ivRankTrophy, rlRank, rlTrophy, rvQuesStats, tvName, tvRank, tvRole, tvScore, tvTime, tvViewDetails, tvYourDetails);
    }
    // getResourceName gives the id's full resource name, so a row without its rank text would
    // report a name ending in id/tv_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
