/*
 * Connects one team card layout to code. inflate builds the tree and hands its root to bind, which
 * fetches the card's child views in a fixed order, from the member container through to the
 * details text. When all are present, they and the root go to the private constructor. Otherwise
 * the first absent id becomes the text of a NullPointerException. The fields are final, so a
 * binding always refers to the one tree it was built from.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

/**
 * Binds chal_admin_teams_list_item, one team card whose members sit in cell_content_view. All eleven fields are required.
 */
public final class ChalAdminTeamsListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that bind received, not a child of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cellContentView;

  @NonNull
  public final CardView cvTeamIcon;

  @NonNull
  public final LinearLayout llTeamDetails;

  @NonNull
  public final LinearLayout llTeamMembers;

  @NonNull
  public final TextView tNamePlaceHolder;

  @NonNull
  public final TextView tvCaptainName;

  @NonNull
  public final TextView tvCaptainStatus;

  @NonNull
  public final TextView tvTeamIconName;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTeamSize;

  @NonNull
  public final TextView tvViewDetails;

  private ChalAdminTeamsListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cellContentView, @NonNull CardView cvTeamIcon, @NonNull LinearLayout llTeamDetails, @NonNull LinearLayout llTeamMembers, @NonNull TextView tNamePlaceHolder, @NonNull TextView tvCaptainName, @NonNull TextView tvCaptainStatus, @NonNull TextView tvTeamIconName, @NonNull TextView tvTeamName, @NonNull TextView tvTeamSize, @NonNull TextView tvViewDetails) {
    this.rootView = rootView;
    this.cellContentView = cellContentView;
    this.cvTeamIcon = cvTeamIcon;
    this.llTeamDetails = llTeamDetails;
    this.llTeamMembers = llTeamMembers;
    this.tNamePlaceHolder = tNamePlaceHolder;
    this.tvCaptainName = tvCaptainName;
    this.tvCaptainStatus = tvCaptainStatus;
    this.tvTeamIconName = tvTeamIconName;
    this.tvTeamName = tvTeamName;
    this.tvTeamSize = tvTeamSize;
    this.tvViewDetails = tvViewDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChalAdminTeamsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root's layout_ attributes get no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChalAdminTeamsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the card's root, which bind needs; the
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.chal_admin_teams_list_item, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChalAdminTeamsListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure path after the block knows which lookup
    // broke out.
    int id;
    missingId: {
      id = R.id.cell_content_view;
      LinearLayout cellContentView = rootView.findViewById(id);
      if (cellContentView == null) {
        break missingId;
      }

      id = R.id.cv_team_icon;
      CardView cvTeamIcon = rootView.findViewById(id);
      if (cvTeamIcon == null) {
        break missingId;
      }

      id = R.id.ll_team_details;
      LinearLayout llTeamDetails = rootView.findViewById(id);
      if (llTeamDetails == null) {
        break missingId;
      }

      id = R.id.ll_team_members;
      LinearLayout llTeamMembers = rootView.findViewById(id);
      if (llTeamMembers == null) {
        break missingId;
      }

      id = R.id.t_name_place_holder;
      TextView tNamePlaceHolder = rootView.findViewById(id);
      if (tNamePlaceHolder == null) {
        break missingId;
      }

      // Example: if the captain name view is missing, the five lookups before it have succeeded
      // and the five after it are never tried; the exception names tv_captain_name.
      id = R.id.tv_captain_name;
      TextView tvCaptainName = rootView.findViewById(id);
      if (tvCaptainName == null) {
        break missingId;
      }

      id = R.id.tv_captain_status;
      TextView tvCaptainStatus = rootView.findViewById(id);
      if (tvCaptainStatus == null) {
        break missingId;
      }

      id = R.id.tv_team_icon_name;
      TextView tvTeamIconName = rootView.findViewById(id);
      if (tvTeamIconName == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_team_size;
      TextView tvTeamSize = rootView.findViewById(id);
      if (tvTeamSize == null) {
        break missingId;
      }

      id = R.id.tv_view_details;
      TextView tvViewDetails = rootView.findViewById(id);
      if (tvViewDetails == null) {
        break missingId;
      }

      // The view passed to bind must be a LinearLayout, since the cast gives the root field its
      // type.
      return new ChalAdminTeamsListItemBinding((LinearLayout) rootView, cellContentView, cvTeamIcon, llTeamDetails, llTeamMembers, tNamePlaceHolder, tvCaptainName, tvCaptainStatus, tvTeamIconName, tvTeamName, tvTeamSize, tvViewDetails);
    }
    // Converts the numeric id into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
