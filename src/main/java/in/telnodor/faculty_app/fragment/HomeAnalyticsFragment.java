package in.telnodor.faculty_app.fragment;

import androidx.fragment.app.Fragment;

/**
 * The analytics tab's fragment; analytics opens its own screen, so this is never shown.
 */
public class HomeAnalyticsFragment extends Fragment {
}
