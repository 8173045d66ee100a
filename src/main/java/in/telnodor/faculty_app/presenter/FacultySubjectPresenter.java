/*
 * Turns each faculty subject and section request into a bearer-authorized call to a server path
 * named by a string resource, then hands the outcome to one View callback. Each public method only
 * picks the HTTP method, the path resource and the matching View method, and routes them through
 * send. send builds the request, reads the reply's status and message, and calls the Result. init
 * must run first: the View method references are bound to view when each call is made, so a null
 * view throws there, and send needs baseActivity for the URL and messages.
 */
package in.telnodor.faculty_app.presenter;

import lannezo.bravafen.com.R;

import com.android.volley.Request;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.contracts.FacultySubjectContract;
import in.telnodor.faculty_app.networks.BearerStringRequest;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The faculty's subject and section assignments. Each request answers its View callback exactly
 * once: on success, on an error reply, on a network error and when it can't be sent.
 */
public class FacultySubjectPresenter implements FacultySubjectContract.Presenter {

    BaseActivity baseActivity;
    FacultySubjectContract.View view;

    /**
     * Shape shared by the View's download callbacks, so each can be passed as a method reference;
     * response is the raw body, or null when no reply came.
     */
    interface Result {
        void deliver(boolean success, String response, String message);
    }

    @Override
    public void init(FacultySubjectContract.View view, BaseActivity baseActivity) {
        this.view = view;
        this.baseActivity = baseActivity;
    }

    @Override
    public void getFacultyCourses() {
        // No filters are sent; an empty map stands for no parameters.
        send(Request.Method.GET, R.string.api_getFacultyCourses, new HashMap<>(), view::facultyCoursesList);
    }

    @Override
    public void fetchCollegeDepartments(HashMap<String, String> params) {
        send(Request.Method.POST, R.string.api_common_getCollegeDepartment, params, view::collegeDepartmentDownloaded);
    }

    @Override
    public void fetchCollegeDepartmentSemesters(HashMap<String, String> params) {
        send(Request.Method.POST, R.string.api_getCollegeDepartmentSemester, params, view::collegeDepartmentSemesterDownloaded);
    }

    @Override
    public void fetchYearSubjects(HashMap<String, String> params) {
        send(Request.Method.POST, R.string.api_common_getYearSubjects, params, view::yearSubjectsDownloaded);
    }

    /**
     * An optional subject's sections are those its students chose; params then hold its
     * subject_semester_id.
     */
    @Override
    public void fetchSubjectSections(HashMap<String, String> params, boolean isAssignedSectionFetch) {
        send(Request.Method.POST, isAssignedSectionFetch ? R.string.api_common_getOptionalSubjectSections
                : R.string.api_common_getCollegeDepartmentSection, params, view::subjectSectionsDownloaded);
    }

    @Override
    public void assignSubjectSection(HashMap<String, String> params) {
        send(Request.Method.POST, R.string.api_faculty_assignSubjectSection, params, view::subjectSectionAssigned);
    }

    @Override
    public void fetchAssignedSubjectSections(HashMap<String, String> params) {
        send(Request.Method.GET, R.string.api_common_facultyListAssignedSubjectSection, params, view::assignedSubjectSectionsListDownloaded);
    }

    @Override
    public void unAssignSubjectSection(HashMap<String, String> params) {
        send(Request.Method.POST, R.string.api_faculty_unAssignSubjectSection, params, view::subjectSectionUnAssigned);
    }

    private void send(int method, int path, HashMap<String, String> params, Result result) {
        try {
            // The path is a string resource id, passed with the activity to pythonUrl to build the
            // request URL.
            new BearerStringRequest(baseActivity, method, BearerStringRequest.pythonUrl(baseActivity, path), params, response -> {
                // These defaults report a reply that isn't JSON as failed with the response_failed
                // text; the raw body is still passed on.
                String message = baseActivity.getString(R.string.response_failed);
                boolean success = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A JSON reply without a message field yields an empty message, not the
                    // default.
                    message = jsonObject.optString("message");
                    // Only status 200 counts as success; any other or missing status (read as 0)
                    // is a failure carrying the server's message.
                    success = jsonObject.optInt("status") == 200;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result.deliver(success, response, message);
            }, error -> result.deliver(false, null, baseActivity.getString(R.string.connection_failed))).send();
        } catch (Exception e) {
            e.printStackTrace();
            result.deliver(false, null, baseActivity.getString(R.string.connection_failed));
        }
    }
}
