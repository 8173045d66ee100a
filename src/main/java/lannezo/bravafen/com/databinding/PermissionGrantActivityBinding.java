/*
 * Binds the permission_grant_activity layout, exposing its LinearLayout root and two
 * MaterialButtons through final fields. inflate hands the inflated root to bind, which requires
 * both button ids to be present before constructing the object.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

import com.google.android.material.button.MaterialButton;

public final class PermissionGrantActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAllow;

  @NonNull
  public final MaterialButton btnOpenSettings;

  private PermissionGrantActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAllow, @NonNull MaterialButton btnOpenSettings) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnOpenSettings = btnOpenSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionGrantActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionGrantActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind gets the root, then adds it to parent only when asked;
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.permission_grant_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionGrantActivityBinding bind(@NonNull View rootView) {
    int id;
    // If btn_allow is missing, id stays R.id.btn_allow and btn_open_settings is never looked up;
    // the message names only the first failure.
    missingId: {
      id = R.id.btn_allow;
      MaterialButton btnAllow = rootView.findViewById(id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btn_open_settings;
      MaterialButton btnOpenSettings = rootView.findViewById(id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      // Both buttons are known non-null here; the cast needs a LinearLayout root.
      return new PermissionGrantActivityBinding((LinearLayout) rootView, btnAllow, btnOpenSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
