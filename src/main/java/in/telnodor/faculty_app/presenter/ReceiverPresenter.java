/*
 * Loads the lookup lists for a receiver picker (departments, years, semesters, sections and
 * students) from the Python API and hands each list to the view. Each fetch method posts the
 * caller's map as form parameters with a bearer token. It routes the body or the failure into its
 * matching parse method, which builds a list and passes it to the view even when it is empty. init
 * must run first, since every request and callback reads the stored activity and view. Student
 * loading can take two requests: the main section list, then optional-section students appended to
 * the same list before the view sees it.
 */
package in.telnodor.faculty_app.presenter;

import android.util.Log;

import lannezo.bravafen.com.R;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.FacultyApp;
import in.telnodor.faculty_app.contracts.ReceiverContract;
import in.telnodor.faculty_app.model.SimpleStudent;
import in.telnodor.faculty_app.model.StringWithIntID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Department and section filtering
 */

public class ReceiverPresenter implements ReceiverContract.Presenter {
    /**
     * Supplies string resources, the token store and the application request queue; set only by
     * init.
     */
    BaseActivity baseActivity;
    /**
     * Receives every parsed list; results never come back as return values, only through these
     * view callbacks.
     */
    ReceiverContract.View view;



    @Override
    public void init(ReceiverContract.View view, BaseActivity baseActivity) {
        // Both fields are read by every fetch, parse and header callback, so this must run before
        // any fetch method.
        this.baseActivity=baseActivity;
        this.view=view;
    }

    @Override
    public void fetchDepartments( HashMap<String, String> params) {
        try{
            // The endpoint is the Python base URL resource followed by the department path
            // resource, both read from the activity on each call.
            String url= baseActivity.getString(R.string.api_base_url_python)+baseActivity.getString(R.string.api_common_getCollegeDepartment);
            // The success listener feeds the raw body to parseDepartments with status true. The
            // error listener passes false and the Volley error message, so the view is answered on
            // both paths.
            StringRequest stringRequest= new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    parseDepartments(true, null, response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    parseDepartments(false, error.getMessage(), null);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // The caller's map becomes the POST form body. Volley reads it when it builds
                    // the body, so the map should not change until the request is sent.
                    return params;
                }
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // A fresh header map per request; the token is read when Volley asks for
                    // headers, so it is the stored token at send time, not at the fetch call.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Bearer " + baseActivity.dataUtils.getUserToken());
                    return headers;
                }
            };
            ((FacultyApp) baseActivity.getApplicationContext()).addToRequestQueue(stringRequest);
        }
        catch (Exception e){
            // The catch covers building the URL and queueing. A failure there is reported through
            // parseDepartments as a failed status, so the view still gets an empty list.
            e.printStackTrace();
            parseDepartments(false, baseActivity.getString(R.string.connection_failed), null);
        }
    }

    @Override
    public void parseDepartments(boolean status, String response, String data) {
        // Starts empty so that every path still reaches saveDepartments with a list: a false
        // status, a non-200 "status" field or a parse exception.
        ArrayList<StringWithIntID> contents= new ArrayList<>();
        try {
            if(status){
                JSONObject jsonObject = new JSONObject(data);
                // Only a body whose "status" field is 200 is read; any other value leaves the list
                // empty.
                if(jsonObject.getInt("status") == 200){
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for(int i = 0; i<jsonArray.length(); i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Each element needs department_id, department and
                        // college_university_degree_department_id. getInt and getString throw on a
                        // missing key, which ends the loop and keeps only the entries added so
                        // far.
                        contents.add(new StringWithIntID(object.getInt("department_id"), object.getString("department"),object.getInt("college_university_degree_department_id")));
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Outside the try so the view is answered whether parsing succeeded, failed part-way or
        // was skipped.
        view.saveDepartments(contents);
    }

    @Override
    public void fetchYears(HashMap<String, String> params) {
        try{
            // Same request shape as fetchDepartments, against the department-year path; results go
            // to parseYears.
            String url= baseActivity.getString(R.string.api_base_url_python)+baseActivity.getString(R.string.api_common_getCollegeDepartmentYear);
            StringRequest stringRequest= new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    parseYears(true, null, response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    parseYears(false, error.getMessage(), null);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return params;
                }
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Bearer " + baseActivity.dataUtils.getUserToken());
                    return headers;
                }
            };
            ((FacultyApp) baseActivity.getApplicationContext()).addToRequestQueue(stringRequest);
        }
        catch (Exception e){
            e.printStackTrace();
            parseYears(false, baseActivity.getString(R.string.connection_failed), null);
        }

    }

    @Override
    public void parseYears(boolean status, String response, String data) {
        ArrayList<StringWithIntID> contents= new ArrayList<>();
        try {
            if(status){
                // Unlike departments, no "status" field is checked: any body with a "data" array
                // of integers is read.
                JSONObject instance= new JSONObject(data);
                JSONArray jsonArray = instance.getJSONArray("data");
                for(int i= 0; i< jsonArray.length(); i++){
                    // Each integer is both the id and the label number, with 0 as the third value;
                    // e.g. data [1, 2] gives (1, "1 Year", 0) and (2, "2 Year", 0).
                    contents.add(new StringWithIntID(jsonArray.getInt(i),""+jsonArray.getInt(i)+" Year",0));
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        view.saveYears(contents);
    }

    @Override
    public void fetchCollegeDepartmentSemesters(HashMap<String, String> params) {
        try{
            // Same request shape, against the department-semester path; results go to
            // parseSemesters.
            String url= baseActivity.getString(R.string.api_base_url_python)+baseActivity.getString(R.string.api_getCollegeDepartmentSemester);
            StringRequest stringRequest= new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    parseSemesters(true, null, response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    parseSemesters(false, error.getMessage(), null);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return params;
                }
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Bearer " + baseActivity.dataUtils.getUserToken());
                    return headers;
                }
            };
            ((FacultyApp) baseActivity.getApplicationContext()).addToRequestQueue(stringRequest);
        }
        catch (Exception e){
            e.printStackTrace();
            parseSemesters(false, baseActivity.getString(R.string.connection_failed), null);
        }
    }

    public void parseSemesters(boolean status, String response, String data) {
        ArrayList<StringWithIntID> contents= new ArrayList<>();
        try {
            if (status) {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray jsonArray = null;
                if (jsonObject.getInt("status") == 200) {
                    jsonArray = jsonObject.getJSONArray("data");
                    // Walks the array from the end: with three entries, i = 1, 2, 3 reads indices
                    // 2, 1, 0, so the last entry's semesters are listed first.
                    for (int i = 1; i <= jsonArray.length(); i++) {
                        JSONObject instance = jsonArray.getJSONObject(jsonArray.length() - i);
                        // optInt and optJSONArray tolerate missing keys: a missing mapping id
                        // becomes 0, and an entry with no "semesters" array adds nothing.
                        int regulation_batch_mapping_id = instance.optInt("regulation_batch_mapping_id");
                        JSONArray semesters = instance.optJSONArray("semesters");
                        if (semesters != null) {
                            for (int j = 0; j < semesters.length(); j++) {
                                int semester = semesters.optInt(j);
                                String data_temp = "Semester  " + semester;
                                // The semester number is the id, the label has two spaces after
                                // the word, and the entry's mapping id is the third value. E.g.
                                // {"regulation_batch_mapping_id": 9, "semesters": [1, 2]} adds (1,
                                // "Semester  1", 9) and (2, "Semester  2", 9).
                                contents.add(new StringWithIntID(semester, data_temp, regulation_batch_mapping_id));
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        view.saveSemesters(contents);
    }

    @Override
    public void fetchSections(HashMap<String, String> params) {
        try{
            // Same request shape, against the department-section path; results go to
            // parseSections.
            String url= baseActivity.getString(R.string.api_base_url_python)+baseActivity.getString(R.string.api_common_getCollegeDepartmentSection);
            StringRequest stringRequest= new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    parseSections(true, null, response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    parseSections(false, error.getMessage(), null);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return params;
                }
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Bearer " + baseActivity.dataUtils.getUserToken());
                    return headers;
                }
            };
            ((FacultyApp) baseActivity.getApplicationContext()).addToRequestQueue(stringRequest);
        }
        catch (Exception e){
            e.printStackTrace();
            parseSections(false, baseActivity.getString(R.string.connection_failed), null);
        }


    }

    @Override
    public void parseSections(boolean status, String response, String data) {
        ArrayList<StringWithIntID> contents= new ArrayList<>();
        try {
            if(status){
                JSONObject jsonObject = new JSONObject(data);
                if(jsonObject.getInt("status") == 200){
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for(int i = 0; i<jsonArray.length(); i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        String semesterText="";
                        // A semester prefix is added only when the field is present, not null and
                        // non-zero.
                        if((!object.isNull("semester"))&&(object.optInt("semester")!=0))
                            semesterText="Sem "+object.optInt("semester")+" - ";
                        String name=object.getString("section_name");
                        String code="";
                        // A null section_code counts as no code; a whitespace-only code is also
                        // dropped by the trim check below.
                        if(!object.isNull("section_code"))
                            code=object.optString("section_code");
                        if(code.trim().length()>0)
                            name=name+" ("+code+")";
                        // Label example: semester 3, section_name "A", section_code "B2" gives
                        // "Sem 3 - A (B2)". With semester null or 0 and a blank code it is just
                        // "A".
                        if(semesterText.length()>0)
                            name=semesterText+name;
                        // id and section_name are required and throw if missing; the third value
                        // is the "optional" field, 0 when absent.
                        StringWithIntID obj=new StringWithIntID(object.getInt("id"),name, object.optInt("optional"));
                        // Stores the raw semester number apart from the label, falling back to 0
                        // when it is absent or not a number.
                        obj.setSemester(object.optInt("semester"));
                        contents.add(obj);
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        view.saveSection(contents);
    }

    @Override
    public void fetchStudents(HashMap<String, String> params, final String dataOptional) {
        try{
            // Same request shape, against the section-students path.
            String url= baseActivity.getString(R.string.api_base_url_python)+baseActivity.getString(R.string.api_common_getCollegeDepartmentSectionStudents);
            StringRequest stringRequest= new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    // dataOptional is passed on as the section id; a non-empty value makes
                    // parseStudents follow up with the optional-section request.
                    parseStudents(true, null, response,dataOptional,null);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The error path passes an empty section id, so a failed first request goes
                    // straight to saveStudents with an empty list and makes no follow-up.
                    parseStudents(false, error.getMessage(), null,"",null);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return params;
                }
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Bearer " + baseActivity.dataUtils.getUserToken());
                    return headers;
                }
            };
            ((FacultyApp) baseActivity.getApplicationContext()).addToRequestQueue(stringRequest);
        }
        catch (Exception e){
            e.printStackTrace();
            parseStudents(false, baseActivity.getString(R.string.connection_failed), null, "",null);
        }


    }

    /**
     * Second step of the student chain: posts to the optional-section-students path and hands the
     * list built by the first step to parseStudents, which appends to it.
     */
    @Override
    public void fetchStudentsOptional(HashMap<String, String> params,final ArrayList<SimpleStudent> contents) {
        try{
            String url= baseActivity.getString(R.string.api_base_url_python)+baseActivity.getString(R.string.api_common_getCollegeDepartmentOptionalSectionStudents);
            StringRequest stringRequest= new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    // An empty section id here ends the chain, so parseStudents delivers the
                    // combined list instead of fetching again.
                    parseStudents(true, null, response,"",contents);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the list from the first step is still delivered, only without
                    // optional-section students.
                    parseStudents(false, error.getMessage(), null,"",contents);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return params;
                }
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Bearer " + baseActivity.dataUtils.getUserToken());
                    return headers;
                }
            };
            ((FacultyApp) baseActivity.getApplicationContext()).addToRequestQueue(stringRequest);
        }
        catch (Exception e){
            e.printStackTrace();
            parseStudents(false, baseActivity.getString(R.string.connection_failed), null,"",contents);
        }
    }

    @Override
    public void parseStudents(boolean status, String response, String data, String section_id,ArrayList<SimpleStudent> contents) {
        // A null list means a first request; a non-null one is the list carried from the first
        // step, to be appended to.
        if(contents==null)
            contents= new ArrayList<>();
        try {
            if(status){
                JSONObject jsonObject = new JSONObject(data);
                if(jsonObject.getInt("status") == 200){
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for(int i = 0; i<jsonArray.length(); i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Entries need id, name and roll_number; a missing key stops the loop and
                        // keeps the students added so far.
                        contents.add(new SimpleStudent(object.getInt("id"), object.getString("name"), object.getString("roll_number")));
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Chain example: fetchStudents with dataOptional "12" parses the main list, then posts
        // college_department_section_id=12 to the optional endpoint. That response comes back with
        // "" and the merged list goes to saveStudents. Students present in both responses appear
        // twice.
        if(section_id.isEmpty())
            view.saveStudents(contents);
        else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("college_department_section_id", section_id);
            fetchStudentsOptional(params,contents);
        }
    }
}
