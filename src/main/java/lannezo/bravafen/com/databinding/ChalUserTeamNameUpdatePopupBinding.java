/*
 * Holds the views of the team-name update pop-up: the name edit field, the remaining-character
 * label, the member container inside a scroll view, and the cancel and update labels. The inflate
 * overloads create the layout and pass it to bind, which looks up all six IDs in turn and returns
 * a binding only when each is found. Callers fill or read these views through the public final
 * fields; the binding keeps no state beyond the references.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

public final class ChalUserTeamNameUpdatePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final LinearLayout llTeamMembers;

  @NonNull
  public final ScrollView scrollViceCaptain;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvRemainingChar;

  @NonNull
  public final AppCompatTextView tvUpdate;

  private ChalUserTeamNameUpdatePopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etName, @NonNull LinearLayout llTeamMembers,
      @NonNull ScrollView scrollViceCaptain, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvRemainingChar, @NonNull AppCompatTextView tvUpdate) {
    this.rootView = rootView;
    this.etName = etName;
    this.llTeamMembers = llTeamMembers;
    this.scrollViceCaptain = scrollViceCaptain;
    this.tvCancel = tvCancel;
    this.tvRemainingChar = tvRemainingChar;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChalUserTeamNameUpdatePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChalUserTeamNameUpdatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned root has no parent yet, and the caller must add it
    // to a window or container. The single-argument inflate always takes that path, with a null
    // parent.
    View root = inflater.inflate(R.layout.chal_user_team_name_update_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChalUserTeamNameUpdatePopupBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, so when several views are missing the exception names only
    // the first in that order. For example, with both tv_cancel and tv_update absent, the message
    // names tv_cancel.
    missingId: {
      id = R.id.et_name;
      AppCompatEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ll_team_members;
      LinearLayout llTeamMembers = rootView.findViewById(id);
      if (llTeamMembers == null) {
        break missingId;
      }

      id = R.id.scroll_vice_captain;
      ScrollView scrollViceCaptain = rootView.findViewById(id);
      if (scrollViceCaptain == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_remaining_char;
      AppCompatTextView tvRemainingChar = rootView.findViewById(id);
      if (tvRemainingChar == null) {
        break missingId;
      }

      id = R.id.tv_update;
      AppCompatTextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      return new ChalUserTeamNameUpdatePopupBinding((LinearLayout) rootView, etName, llTeamMembers,
          scrollViceCaptain, tvCancel, tvRemainingChar, tvUpdate);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
