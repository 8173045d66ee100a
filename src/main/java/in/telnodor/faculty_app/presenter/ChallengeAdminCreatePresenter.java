/*
 * Backs a screen for creating or editing a challenge: it fetches departments, categories and
 * coordinators with authenticated Volley GET requests, and submits the challenge form either as a
 * Retrofit multipart call or as a blocking multipart upload run on a worker thread. Each request
 * carries the user's token as a Bearer Authorization header. Each outcome goes back to the view:
 * bodies pass through view.isValidResponse before the matching parse method, and failures go to
 * showResultsError. init must run first, because every other method and callback reads the view
 * and activity fields it sets. Both submit methods flatten the form object the same way, turning
 * department and semester selections into JSON array text and other collections into Gson JSON.
 */
package in.telnodor.faculty_app.presenter;

import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;

import lannezo.bravafen.com.R;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.FacultyApp;
import in.telnodor.faculty_app.contracts.ChallengeAdminContract;
import in.telnodor.faculty_app.model.ChalAdminCreateDepartmentSelectedPOJO;
import in.telnodor.faculty_app.model.ChalAdminCreatePOJO;
import in.telnodor.faculty_app.networks.ApiClient;
import in.telnodor.faculty_app.networks.ApiEndPoints;
import in.telnodor.faculty_app.networks.ApiInterface;
import in.telnodor.faculty_app.utils.MultipartUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class ChallengeAdminCreatePresenter implements ChallengeAdminContract.AdminChallengeCreatePresenter {
    /**
     * Receives parsed results and errors; callbacks read this field when they fire, so a view set
     * later by init is the one that hears back from requests already in flight.
     */
    ChallengeAdminContract.AdminChallengeCreateView view;
    /**
     * Supplies the user token, string resources, the application's shared request queue, the
     * external files folder and access to the UI thread.
     */
    BaseActivity baseActivity;

    /**
     * Only stores its arguments and sends no request, so it must be called before any fetch or
     * submit.
     */
    @Override
    public void init(ChallengeAdminContract.AdminChallengeCreateView view, BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.view = view;
    }

    /**
     * Builds an authenticated GET request and hands it to the application's queue, so the result
     * arrives later through the listeners rather than as a return value.
     */
    @Override
    public void getDepartments() {
        try {
            String url = ApiEndPoints.URL_CHAL_GET_DEPARTMENTS;
            StringRequest getDepartmentsReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The view decides whether the body is usable; when it rejects the
                            // body, this presenter calls nothing else, and any error reporting
                            // rests with the view.
                            if (view.isValidResponse(response)) {
                                view.parseDepartmentsResponse(response);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Reached for network failures and HTTP error statuses; the view gets the raw
                    // Volley message instead of the generic string used below.
                    view.showResultsError(error.getMessage());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Bearer " + baseActivity.dataUtils.getUserToken());
                    return headers;
                }
            };
            ((FacultyApp) baseActivity.getApplicationContext()).addToRequestQueue(getDepartmentsReq);
        }catch (Exception e){
            // Only failures while building or queueing the request land here; failures of the
            // request itself go to the error listener above.
            e.printStackTrace();
            view.showResultsError(baseActivity.getString(R.string.something_went_wrong));
        }
    }

    /**
     * Same request pattern as getDepartments, differing only in the endpoint and in the view
     * method that parses the body.
     */
    @Override
    public void getCategories() {
        try {
            String url = ApiEndPoints.URL_CHAL_GET_CATEGORIES;
            StringRequest getCategoriesReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (view.isValidResponse(response)) {
                                view.parseCategoriesResponse(response);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    view.showResultsError(error.getMessage());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Bearer " + baseActivity.dataUtils.getUserToken());
                    return headers;
                }
            };
            ((FacultyApp) baseActivity.getApplicationContext()).addToRequestQueue(getCategoriesReq);
        }catch (Exception e){
            e.printStackTrace();
            view.showResultsError(baseActivity.getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void getCoordinators(String collegeId) {
        try {
            // collegeId is concatenated as given, so an id of 12 yields the endpoint followed by
            // ?college_id=12.
            String url = ApiEndPoints.URL_CHAL_GET_COORDINATORS +
                    "?college_id="+collegeId;
            StringRequest getCoordsReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (view.isValidResponse(response)) {
                                view.parseCoordinatorsResponse(response);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    view.showResultsError(error.getMessage());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Bearer " + baseActivity.dataUtils.getUserToken());
                    return headers;
                }
            };
            ((FacultyApp) baseActivity.getApplicationContext()).addToRequestQueue(getCoordsReq);
        }catch (Exception e){
            e.printStackTrace();
            view.showResultsError(baseActivity.getString(R.string.something_went_wrong));
        }
    }

    /**
     * Sends the form through Retrofit: it flattens the form object into multipart text parts, adds
     * an optional file part, then picks the create or edit call based on challengeId and enqueues
     * it asynchronously.
     */
    @Override
    public void submitChallengeDetails(ChalAdminCreatePOJO pojo, int challengeId) {
        try {
            // Each participant selection becomes an object with its department id, name and
            // semesters, and the objects are collected into one array.
            JSONArray jsonParticipantDepartmentSemData = new JSONArray();
            // A null selection list is treated like an empty one, leaving the array empty.
            if(pojo.getParticipantDepartmentSemData() != null) {
                for (int i = 0; i < pojo.getParticipantDepartmentSemData().size(); i++) {
                    ChalAdminCreateDepartmentSelectedPOJO itemPOJO = pojo.getParticipantDepartmentSemData().get(i);
                    JSONObject jsonItem = new JSONObject();
                    jsonItem.put("college_university_degree_department_id", itemPOJO.getCollegeUniversityDegreeDepartmentId());
                    jsonItem.put("dept_name", itemPOJO.getDeptName());
                    // Gson turns the semester list into JSON text, which is parsed back into a
                    // JSONArray so it nests as a real array rather than as a quoted string.
                    jsonItem.put("semesters", new JSONArray(new Gson().toJson(itemPOJO.getSemesters())));
                    jsonParticipantDepartmentSemData.put(jsonItem);
                }
            }
            String participantDepartmentSemData = "";
            // An empty array is sent as an empty string, not as "[]"; two selected departments
            // would instead give text like "[{...},{...}]".
            if(jsonParticipantDepartmentSemData.length() > 0)
                participantDepartmentSemData = jsonParticipantDepartmentSemData.toString();

            // Viewer selections are flattened exactly like participant selections, into their own
            // array.
            JSONArray jsonViewerDepartmentSemData = new JSONArray();
            if(pojo.getViewerDepartmentSemData() != null) {
                for (int i = 0; i < pojo.getViewerDepartmentSemData().size(); i++) {
                    ChalAdminCreateDepartmentSelectedPOJO itemPOJO = pojo.getViewerDepartmentSemData().get(i);
                    JSONObject jsonItem = new JSONObject();
                    jsonItem.put("college_university_degree_department_id", itemPOJO.getCollegeUniversityDegreeDepartmentId());
                    jsonItem.put("dept_name", itemPOJO.getDeptName());
                    jsonItem.put("semesters", new JSONArray(new Gson().toJson(itemPOJO.getSemesters())));
                    jsonViewerDepartmentSemData.put(jsonItem);
                }
            }
            String viewerDepartmentSemData = "";
            if(jsonViewerDepartmentSemData.length() > 0)
                viewerDepartmentSemData = jsonViewerDepartmentSemData.toString();

            // Retrofit builds an implementation of ApiInterface on the client returned by
            // ApiClient.getPyClient.
            ApiInterface mApi = ApiClient.getPyClient().create(ApiInterface.class);

            // An id part is only sent when editing an existing challenge
            MultipartBody.Part idText = null;
            // A challengeId of zero or below leaves idText null, and that null is what later
            // selects the create call.
            if(challengeId > 0)
                idText = MultipartBody.Part.createFormData("id", String.valueOf(challengeId));

            // Each text field becomes a named form part; the names here are the keys the server
            // receives.
            MultipartBody.Part titleText = MultipartBody.Part.createFormData("title", pojo.getTitle());
            MultipartBody.Part descriptionText = MultipartBody.Part.createFormData("description", pojo.getDescription());
            MultipartBody.Part startDateText = MultipartBody.Part.createFormData("start_date", pojo.getStartDate());
            MultipartBody.Part recurringText = MultipartBody.Part.createFormData("recurring", pojo.getRecurring());
            MultipartBody.Part recurringTypeText = MultipartBody.Part.createFormData("recurring_type", pojo.getRecurringType());
            MultipartBody.Part recurringWeekText = MultipartBody.Part.createFormData("recurring_week", pojo.getRecurringWeek());
            MultipartBody.Part recurringDayText = MultipartBody.Part.createFormData("recurring_day", pojo.getRecurringDay());
            MultipartBody.Part randomQuestionsText = MultipartBody.Part.createFormData("random_questions",
                    pojo.getRandomQuestions());
            MultipartBody.Part timePerQuestionText = MultipartBody.Part.createFormData("time_per_question",
                    pojo.getTimePerQuestion());
            MultipartBody.Part noofquestionsText = MultipartBody.Part.createFormData("noofquestions",
                    pojo.getNoofquestions());
            MultipartBody.Part noOfParticipantsText = MultipartBody.Part.createFormData("no_of_participants",
                    pojo.getNoOfParticipants());
            MultipartBody.Part participationTypeText = MultipartBody.Part.createFormData("participation_type",
                    pojo.getParticipationType());
            MultipartBody.Part teamSizeText = MultipartBody.Part.createFormData("team_size", pojo.getTeamSize());
            MultipartBody.Part enrollmentTypeText = MultipartBody.Part.createFormData("enrollment_type", pojo.getEnrollmentType());
            MultipartBody.Part participantDepartmentSemDataText = MultipartBody.Part.createFormData("department_sem_data",
                    participantDepartmentSemData);
            MultipartBody.Part viewerTypeText = MultipartBody.Part.createFormData("viewer_type",
                    pojo.getViewerType());
            MultipartBody.Part viewerDepartmentSemDataText = MultipartBody.Part.createFormData("viewer_department_sem_data",
                    viewerDepartmentSemData);
            // Gson encodes the value whatever its type, so a list becomes JSON array text and a
            // plain string arrives wrapped in quotes.
            MultipartBody.Part categoryIdText = MultipartBody.Part.createFormData("category_id",
                    new Gson().toJson(pojo.getCategoryId()));
            MultipartBody.Part deptId = MultipartBody.Part.createFormData("college_university_degree_department_id",
                    new Gson().toJson(pojo.getCollegeUniversityDegreeDepartmentId()));
            MultipartBody.Part coordinatorListText = MultipartBody.Part.createFormData("coordinator_list", new Gson().toJson(pojo.getCoordinatorList()));

            // Holds at most the one attachment; an empty list means the request carries no file
            // part.
            List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
            File file;
            // The Excel path is taken relative to the uploads folder, and an empty path skips the
            // attachment.
            if(pojo.getExcelFilePath().length() > 0) {
                file = new File(getRootFileFolder(), pojo.getExcelFilePath());
                MultipartBody.Part attachment = MultipartBody.Part.createFormData("attachment", file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
                parts.add(attachment);
            }

            Call<ResponseBody> call = null;
            // idText is null exactly when challengeId is zero or below, so create and edit share
            // every other part and differ only by the id part and the endpoint method.
            if(idText == null) {
                call = mApi.createWeeklyChallenge("Bearer " + baseActivity.dataUtils.getUserToken(),
                        titleText, descriptionText, startDateText, recurringText, recurringTypeText, recurringWeekText,
                        recurringDayText, randomQuestionsText, timePerQuestionText, noofquestionsText,
                        noOfParticipantsText, participationTypeText, teamSizeText, enrollmentTypeText,
                        participantDepartmentSemDataText, viewerTypeText, viewerDepartmentSemDataText,
                        categoryIdText, deptId, coordinatorListText, parts);
            }
            else {
                call = mApi.editWeeklyChallenge("Bearer " + baseActivity.dataUtils.getUserToken(),
                        idText, titleText, descriptionText, startDateText, recurringText, recurringTypeText,
                        recurringWeekText, recurringDayText, randomQuestionsText, timePerQuestionText, noofquestionsText,
                        noOfParticipantsText, participationTypeText, teamSizeText, enrollmentTypeText,
                        participantDepartmentSemDataText, viewerTypeText, viewerDepartmentSemDataText,
                        categoryIdText, deptId, coordinatorListText, parts);
            }

            // Runs asynchronously; on Android, Retrofit delivers these callbacks on the main
            // thread, so the view can be touched directly here.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    // Retrofit leaves body() null for non-success status codes, so any HTTP error
                    // status is reported with the generic message.
                    if(response.body() == null){
                        view.showResultsError(baseActivity.getString(R.string.something_went_wrong));
                        return;
                    }
                    String strResponse = "";
                    try {
                        // The body can be read only once, so the text is kept in a local before
                        // validation and parsing.
                        strResponse = response.body().string();

                        if(view.isValidResponse(strResponse)){
                            view.parseSubmitCreateChallengeResponse(strResponse);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.showResultsError(e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    view.showResultsError(baseActivity.getString(R.string.something_went_wrong));
                }
            });
        }catch (Exception e){
            // Covers failures while building the request, such as JSON errors while flattening the
            // selections.
            e.printStackTrace();
            view.showResultsError(baseActivity.getString(R.string.something_went_wrong));
        }
    }

    /**
     * Sends the same form fields as submitChallengeDetails, but through MultipartUtility to a
     * create or edit URL, blocking until the reply is read, then hands the joined reply to the
     * view on the UI thread.
     */
    public void submitChallengeDetailsMultipart(ChalAdminCreatePOJO pojo, int challengeId) {
        // The upload blocks its thread, so a call from the main thread goes on in a worker thread;
        // the view hears back on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The new thread has no Looper, so the re-entered call fails the check and goes on to
            // do the work there.
            new Thread(() -> submitChallengeDetailsMultipart(pojo, challengeId)).start();
            return;
        }
        try {
            // Same flattening as in submitChallengeDetails, so both paths send identical selection
            // data.
            JSONArray jsonParticipantDepartmentSemData = new JSONArray();
            if(pojo.getParticipantDepartmentSemData() != null) {
                for (int i = 0; i < pojo.getParticipantDepartmentSemData().size(); i++) {
                    ChalAdminCreateDepartmentSelectedPOJO itemPOJO = pojo.getParticipantDepartmentSemData().get(i);
                    JSONObject jsonItem = new JSONObject();
                    jsonItem.put("college_university_degree_department_id", itemPOJO.getCollegeUniversityDegreeDepartmentId());
                    jsonItem.put("dept_name", itemPOJO.getDeptName());
                    jsonItem.put("semesters", new JSONArray(new Gson().toJson(itemPOJO.getSemesters())));
                    jsonParticipantDepartmentSemData.put(jsonItem);
                }
            }
            String participantDepartmentSemData = "";
            if(jsonParticipantDepartmentSemData.length() > 0)
                participantDepartmentSemData = jsonParticipantDepartmentSemData.toString();

            JSONArray jsonViewerDepartmentSemData = new JSONArray();
            if(pojo.getViewerDepartmentSemData() != null) {
                for (int i = 0; i < pojo.getViewerDepartmentSemData().size(); i++) {
                    ChalAdminCreateDepartmentSelectedPOJO itemPOJO = pojo.getViewerDepartmentSemData().get(i);
                    JSONObject jsonItem = new JSONObject();
                    jsonItem.put("college_university_degree_department_id", itemPOJO.getCollegeUniversityDegreeDepartmentId());
                    jsonItem.put("dept_name", itemPOJO.getDeptName());
                    jsonItem.put("semesters", new JSONArray(new Gson().toJson(itemPOJO.getSemesters())));
                    jsonViewerDepartmentSemData.put(jsonItem);
                }
            }
            String viewerDepartmentSemData = "";
            if(jsonViewerDepartmentSemData.length() > 0)
                viewerDepartmentSemData = jsonViewerDepartmentSemData.toString();

            // A HashMap keeps no insertion order, so form fields are written in no fixed order.
            HashMap<String, String> map = new HashMap<>();
            // Editing is signalled both by this id field and by the edit URL chosen below, and
            // both rest on the same challengeId check.
            if(challengeId > 0)
                map.put("id", String.valueOf(challengeId));
            map.put("title", pojo.getTitle());
            map.put("description", pojo.getDescription());
            map.put("start_date", pojo.getStartDate());
            map.put("recurring", pojo.getRecurring());
            map.put("recurring_type", pojo.getRecurringType());
            map.put("recurring_week", pojo.getRecurringWeek());
            map.put("recurring_day", pojo.getRecurringDay());
            map.put("random_questions", pojo.getRandomQuestions());
            map.put("time_per_question", pojo.getTimePerQuestion());
            map.put("noofquestions", pojo.getNoofquestions());
            map.put("no_of_participants", pojo.getNoOfParticipants());
            map.put("participation_type", pojo.getParticipationType());
            map.put("team_size", pojo.getTeamSize());
            map.put("enrollment_type", pojo.getEnrollmentType());
            map.put("department_sem_data", participantDepartmentSemData);
            map.put("viewer_type", pojo.getViewerType());
            map.put("viewer_department_sem_data", viewerDepartmentSemData);
            map.put("category_id", new Gson().toJson(pojo.getCategoryId()));
            map.put("college_university_degree_department_id",
                    new Gson().toJson(pojo.getCollegeUniversityDegreeDepartmentId()));
            map.put("coordinator_list", new Gson().toJson(pojo.getCoordinatorList()));

            // challengeId zero or below posts to the create URL, and any positive id posts to the
            // edit URL.
            String requestURL = ApiEndPoints.URL_CHAL_CREATE_CHALLENGE;
            if(challengeId > 0)
                requestURL = ApiEndPoints.URL_CHAL_EDIT_CHALLENGE;

            // The upload below blocks the calling thread, which is never the main thread
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            // The relaxed policy applies to this worker thread only.
            StrictMode.setThreadPolicy(policy);

            String charset = "UTF-8";
            String strResponse = "";
            File file;

            // Built with the activity, target URL and charset; the fields and the file are added
            // to it before finish is called.
            MultipartUtility multipart = new MultipartUtility(baseActivity, requestURL, charset);

            // Writes one form field for each map entry.
            for (String key : map.keySet()) {
                multipart.addFormField(key, map.get(key));
            }
            // Same rule as the Retrofit path: an empty path sends no file, and any other path is
            // resolved under the uploads folder.
            if(pojo.getExcelFilePath().length() > 0) {
                file = new File(getRootFileFolder(), pojo.getExcelFilePath());
                multipart.addFilePart("attachment", file);
            }

            // finish returns the reply as a list of lines, which are joined with no separator, so
            // lines "{\"ok\":" and "1}" become "{\"ok\":1}".
            List<String> response = multipart.finish();
            for (String line : response) {
                // Each reply line is also printed to standard output.
                System.out.println(line);
                strResponse = strResponse + line;
            }
            // strResponse is reassigned in the loop and cannot be captured by the lambda, so a
            // final copy is taken for the UI-thread task.
            String reply = strResponse;
            // The view is touched only on the UI thread, because this code runs on the worker
            // thread.
            baseActivity.runOnUiThread(() -> {
                if(view.isValidResponse(reply)){
                    view.parseSubmitCreateChallengeResponse(reply);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            // String.valueOf turns a null exception message into the text "null" before logging.
            Log.e("HTTP_Error", String.valueOf(e.getMessage()));
            // Every failure on this path, including the upload itself, reaches the view only as
            // the generic message, posted to the UI thread.
            baseActivity.runOnUiThread(() -> view.showResultsError(baseActivity.getString(R.string.something_went_wrong)));
        }
    }

    /**
     * Resolves to an "uploads" folder inside the app's "FacultyApp" external files directory, so
     * an Excel path of "list.xlsx" resolves to that folder followed by /list.xlsx.
     */
    private File getRootFileFolder(){
        return new File(baseActivity.getExternalFilesDir("FacultyApp") + "/uploads");
    }
}
