package in.telnodor.faculty_app.presenter;

import lannezo.bravafen.com.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.contracts.FollowerContract;
import in.telnodor.faculty_app.model.StringWithIntID;
import in.telnodor.faculty_app.model.db.gson_model.SimpleCollegeAccount;
import in.telnodor.faculty_app.networks.BearerStringRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Departments and their staff for the follower screen. Every fetch ends in the View's save call:
 * on success, on an error reply, on a network error and when the request can't be sent.
 */
public class FollowerPresenter implements FollowerContract.Presenter {

    BaseActivity baseActivity;
    FollowerContract.View view;

    @Override
    public void init(FollowerContract.View view, BaseActivity baseActivity) {
        this.view = view;
        this.baseActivity = baseActivity;
    }

    @Override
    public void fetchDepartments(HashMap<String, String> params) {
        post(R.string.api_common_getCollegeDepartment, params, this::parseDepartments);
    }

    @Override
    public void fetchStaffs(HashMap<String, String> params) {
        post(R.string.api_common_getCollegeDepartmentStaff, params, this::parseStaffs);
    }

    /**
     * The parser gets the body, or null when no body came.
     */
    private void post(int path, HashMap<String, String> params, Response.Listener<String> parser) {
        try {
            new BearerStringRequest(baseActivity, Request.Method.POST, BearerStringRequest.pythonUrl(baseActivity, path), params,
                    parser, error -> parser.onResponse(null)).send();
        } catch (Exception e) {
            e.printStackTrace();
            parser.onResponse(null);
        }
    }

    /**
     * The body's data as an array, or an empty one when there is no body or its status is not 200.
     */
    private JSONArray data(String response) throws Exception {
        if (response == null) return new JSONArray();
        JSONObject jsonObject = new JSONObject(response);
        return jsonObject.getInt("status") == 200 ? jsonObject.getJSONArray("data") : new JSONArray();
    }

    /**
     * Same entries as ReceiverPresenter's: department_id, department and
     * college_university_degree_department_id.
     */
    void parseDepartments(String response) {
        ArrayList<StringWithIntID> contents = new ArrayList<>();
        try {
            JSONArray jsonArray = data(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                contents.add(new StringWithIntID(object.getInt("department_id"), object.getString("department"), object.getInt("college_university_degree_department_id")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.saveDepartments(contents);
    }

    void parseStaffs(String response) {
        ArrayList<SimpleCollegeAccount> contents = new ArrayList<>();
        try {
            JSONArray jsonArray = data(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                contents.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), SimpleCollegeAccount.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.saveStaffs(contents);
    }
}
