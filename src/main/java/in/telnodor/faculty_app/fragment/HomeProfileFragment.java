package in.telnodor.faculty_app.fragment;

import androidx.fragment.app.Fragment;

/**
 * A profile tab; the home screen has no call that opens it.
 */
public class HomeProfileFragment extends Fragment {

    public static HomeProfileFragment getInstance() {
        return new HomeProfileFragment();
    }
}
