package in.telnodor.faculty_app.activity;

import android.os.Bundle;

/**
 * Staff picker: the multiple picker with the caller's current "followers" (int[] of ids) ticked.
 */
public class StaffSelectionActivity extends MultipleSelectionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int[] followers = getIntent().getIntArrayExtra("followers");
        if (followers != null) {
            for (int follower : followers) {
                if (ids.contains(follower)) listView.setItemChecked(ids.indexOf(follower), true);
            }
        }
    }
}
