/*
 * Loads the sections a faculty member is assigned to and the students of a chosen section, handing
 * both to the view. fetchSections sends a GET carrying only the bearer header. parseSections maps
 * each element with Gson, builds a display label, drops repeated labels and, when a subject id is
 * set, keeps only sections of that subject. Student loading uses a two-step chain: the main
 * section list, then optional-section students appended before saveStudents. init must run first,
 * and setSubject_id must be called before the section response is parsed for the filter to apply.
 */
package in.telnodor.faculty_app.presenter;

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
import in.telnodor.faculty_app.contracts.SectionStudentSelectionContract;
import in.telnodor.faculty_app.model.SimpleStudent;
import in.telnodor.faculty_app.model.db.gson_model.section_student.SectionData;
import in.telnodor.faculty_app.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SectionStudentSelectionPresenter  implements SectionStudentSelectionContract.Presenter{
    BaseActivity baseActivity;
    SectionStudentSelectionContract.View view;
    /**
     * 0, the default, turns the subject filter off in parseSections; a positive value keeps only
     * sections whose subject id equals it.
     */
    private int subject_id;


    @Override
    public void init( SectionStudentSelectionContract.View view, BaseActivity baseActivity) {
        this.baseActivity= baseActivity;
        this.view= view;
    }

    public int getSubject_id() {
        return subject_id;
    }

    /**
     * Read when the section response is parsed, not when fetchSections is called, so a value set
     * before the response arrives still takes effect.
     */
    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    @Override
    public void fetchSections(HashMap<String,String> params) {
        try{
            String url= baseActivity.getString(R.string.api_base_url_python)+baseActivity.getString(R.string.api_common_facultyListAssignedSubjectSection );
            // The request carries only the Authorization header; success and failure both end in
            // parseSections.
            StringRequest stringRequest= new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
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
            }){
                /**
                 * Passing some request headers
                 * */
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
            // A failure while building or queueing the request reports the connection-failed
            // message through parseSections, which shows it and still answers the view.
            parseSections(false, baseActivity.getString(R.string.connection_failed), null);
        }
    }

    /**
     * No status-code check: any body with a data array is accepted. The view gets an empty list on
     * failure, with the failure's message shown, and a partial list when an element fails mid-way.
     */
    @Override
    public void parseSections(boolean status, String message, String data) {
        ArrayList<SectionData> contents= new ArrayList<>();
        ArrayList<String> contentNames= new ArrayList<>();
        try {

            if(status){
                JSONObject instance= new JSONObject(data);
                JSONArray jsonArray = instance.getJSONArray("data");
                for(int i= 0; i<jsonArray.length(); i++){
                    JSONObject object= jsonArray.getJSONObject(i);
                    // Gson maps the element onto SectionData. getSection and getDepartment are
                    // then dereferenced, so an element lacking them throws, ends the loop and
                    // keeps the sections added so far.
                    SectionData obj= new Gson().fromJson(object.toString(), SectionData.class);
                    String semesterText="";
                    if(obj.getSection().getSemesterId()!=0)
                        semesterText="Sem "+obj.getSection().getSemesterId()+" - ";
                    // Label example: semester id 2, department "ECE", section "B" gives "Sem 2 -
                    // ECE - B"; with semester id 0 it is "ECE - B".
                    String name= semesterText+obj.getDepartment().getName()+" - "+obj.getSection().getName();
                    // The first kept element with a given label wins; later ones with the same
                    // label are skipped.
                    if(!contentNames.contains(name)){
                        if(subject_id>0){
                            // The label is recorded only when an element is kept. With subject_id
                            // 5, a subject-7 element followed by a subject-5 element with the same
                            // label keeps the second.
                            if(subject_id==obj.getSubject().getId()) {
                                obj.setName(name);
                                contentNames.add(name);
                                contents.add(obj);
                            }
                        }
                        else {
                            obj.setName(name);
                            contentNames.add(name);
                            contents.add(obj);
                        }
                    }
                }
            }
            else {
                // A null or empty message falls back to the response-failed string before the
                // toast, so the toast always has text.
                if (message != null) {
                    if (baseActivity.dataUtils.isEmpty(message))
                        message = baseActivity.getString(R.string.response_failed);
                } else {
                    message = baseActivity.getString(R.string.response_failed);
                }
                DialogUtils.showToast(baseActivity, message);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Reached on every path, including failure and an exception part-way through the list.
        view.saveSections(contents);
    }

    @Override
    public void fetchStudents(HashMap<String, String> params, final String dataOptional) {
        try{
            String url= baseActivity.getString(R.string.api_base_url_python)+baseActivity.getString(R.string.api_common_getCollegeDepartmentSectionStudents);
            StringRequest stringRequest= new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    // dataOptional becomes the section id that makes parseStudents follow up with
                    // the optional-section request.
                    parseStudents(true, null, response,dataOptional,null);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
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

    @Override
    public void fetchStudentsOptional(HashMap<String, String> params,final ArrayList<SimpleStudent> contents) {
        try{
            String url= baseActivity.getString(R.string.api_base_url_python)+baseActivity.getString(R.string.api_common_getCollegeDepartmentOptionalSectionStudents);
            StringRequest stringRequest= new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    parseStudents(true, null, response,"",contents);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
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
    public void parseStudents(boolean status, String response, String data,  String section_id,ArrayList<SimpleStudent> contents) {
        if(contents==null)
            contents= new ArrayList<>();
        try {
            if(status){
                JSONObject jsonObject = new JSONObject(data);
                // Unlike the receiver presenter, no "status" field is checked here: any body with
                // a "data" array is read.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    contents.add(new SimpleStudent(object.getInt("id"), object.getString("name"), object.getString("roll_number")));
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // A non-empty section id fetches optional-section students into the same list. The
        // follow-up passes "", so saveStudents is called once with the merged list.
        if(section_id.isEmpty())
            view.saveStudents(contents);
        else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("college_department_section_id", section_id);
            fetchStudentsOptional(params,contents);
        }
    }
}
