package in.telnodor.faculty_app.contracts;

import in.telnodor.faculty_app.BaseFragmentPresenter;
import in.telnodor.faculty_app.model.StringWithIntID;
import in.telnodor.faculty_app.model.db.gson_model.SimpleCollegeAccount;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Follower selection contract: the college's departments, then the staff of one.
 */
public interface FollowerContract {

    interface Presenter extends BaseFragmentPresenter<View> {
        void fetchDepartments(HashMap<String, String> params);
        void fetchStaffs(HashMap<String, String> params);
    }

    /**
     * Each fetch ends in its save call, with an empty list when it failed.
     */
    interface View {
        void saveDepartments(ArrayList<StringWithIntID> list);
        void saveStaffs(ArrayList<SimpleCollegeAccount> list);
        void onReadFailed(boolean status, String data, String message);
    }
}
