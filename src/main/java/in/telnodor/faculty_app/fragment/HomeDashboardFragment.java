/*
 * Shows the home header: a welcome line built from the user's name and, when one is set, the
 * user's picture. Both come from the host BaseActivity's dataUtils. setHeaderUserDetails runs once
 * the views are found, and the host can call it again to refresh.
 */
package in.telnodor.faculty_app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.BaseActivity;

/**
 * The home tab: a header with the signed-in user's name and picture.
 */
public class HomeDashboardFragment extends Fragment {

    TextView tvName;
    ImageView ivProfilePic;

    public static HomeDashboardFragment getInstance() {
        return new HomeDashboardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_dashboard_fragment, container, false);
        tvName = view.findViewById(R.id.tv_dashboard_name);
        ivProfilePic = view.findViewById(R.id.iv_dashboard_pro_pic);
        setHeaderUserDetails();
        return view;
    }

    /**
     * Does nothing before the view exists or after the fragment has lost its activity.
     */
    public void setHeaderUserDetails() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (tvName == null || baseActivity == null) return;
        tvName.setText(getString(R.string.dashboard_welcome, baseActivity.dataUtils.getUserName()));
        String userImage = baseActivity.dataUtils.getUserImage();
        // An empty image value leaves the picture that the layout already shows.
        if (!baseActivity.dataUtils.isEmpty(userImage)) {
            baseActivity.commonUtils.aqueryBackground(ivProfilePic, userImage);
        }
    }
}
