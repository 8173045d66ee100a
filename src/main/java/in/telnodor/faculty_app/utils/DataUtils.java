/*
 * Reads the signed-in user's profile, token and academic years out of private shared preferences,
 * and converts model lists to and from the JSON the picker screens use. Stored values are JSON
 * strings parsed afresh on each call through getStored, so a profile written by ProfilePresenter
 * shows up on the next getter call. Picker conversions write objects with id, name and sometimes
 * is_selected; the selection helpers read back a comma-joined id string and match it against the
 * same lists.
 */
package in.telnodor.faculty_app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.model.SimpleStudent;
import in.telnodor.faculty_app.model.StringWithIntID;
import in.telnodor.faculty_app.model.db.gson_model.SimpleCollegeAccount;
import in.telnodor.faculty_app.model.db.gson_model.subject_map.YearSemSubject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The signed-in user's stored data (one preferences file named after the package) and the JSON the
 * pickers exchange.
 */
public class DataUtils {

    private final Context context;
    private final SharedPreferences sharedPreferences;

    public DataUtils(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public void clearPreferences() {
        sharedPreferences.edit().clear().apply();
    }

    /**
     * A missing key reads as the empty string, which is not valid JSON, so any absent or
     * unreadable value yields an empty object and the getters fall back to "" or 0.
     */
    private JSONObject getStored(int key) {
        try {
            return new JSONObject(sharedPreferences.getString(context.getString(key), ""));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private JSONObject getProfile() {
        return getStored(R.string.pref_profile_data);
    }

    private JSONObject getRole() {
        // The role lives at student_profile.roles in the profile; if either level is missing, an
        // empty object is used so role name and id read as "" and 0.
        JSONObject studentProfile = getProfile().optJSONObject("student_profile");
        JSONObject role = studentProfile == null ? null : studentProfile.optJSONObject("roles");
        return role == null ? new JSONObject() : role;
    }

    /**
     * Unlike the profile getters, a missing or unreadable value gives null here, not an empty
     * array.
     */
    public JSONArray getAcademicYears() {
        try {
            return new JSONArray(sharedPreferences.getString(context.getString(R.string.pref_academic_years), ""));
        } catch (Exception e) {
            return null;
        }
    }

    public String getUserToken() {
        // The token is kept in its own preference entry, not in the profile; an empty string when
        // none is stored.
        return getStored(R.string.pref_token_data).optString("token");
    }

    public int getUserID() {
        return getProfile().optInt("id");
    }

    public String getUserName() {
        return getProfile().optString("name");
    }

    public String getUserImage() {
        return getProfile().optString("profile_pic");
    }

    public String getRoleName() {
        return getRole().optString("name");
    }

    public int getRoleId() {
        return getRole().optInt("id");
    }

    public int getCollegeId() {
        return getProfile().optInt("college_id");
    }

    public boolean isStudentAmbassador() {
        // Only the value 1 counts as true; a missing field reads as 0, so false.
        return getProfile().optInt("is_student_ambassador") == 1;
    }

    public boolean shouldUpdatePassword() {
        return getProfile().optInt("update_password") == 1;
    }

    /**
     * Usage events; no analytics service is reached from here, so they are logged.
     */
    public void setAmplitude(boolean isScreen, String event) {
        Log.i("Amplitude", event);
    }

    public boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Picker content: {"id", "name"} per entry.
     */
    public JSONArray toJSONArray(ArrayList<StringWithIntID> list) {
        JSONArray array = new JSONArray();
        for (StringWithIntID item : list) {
            array.put(pickerItem(item.getId(), item.getName()));
        }
        return array;
    }

    /**
     * A null list gives an empty array; the subject code serves as the picker id.
     */
    public JSONArray toSubjectArray(ArrayList<YearSemSubject> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (YearSemSubject subject : list) {
                array.put(pickerItem(subject.getSubject_code(), subject.getSubject_name()));
            }
        }
        return array;
    }

    /**
     * Student picker content: "name (roll number)", ticked when the student is selected.
     */
    public JSONArray toStudentArray(ArrayList<SimpleStudent> list) {
        JSONArray array = new JSONArray();
        for (SimpleStudent student : list) {
            array.put(selectable(pickerItem(student.getId(), student.getName() + " (" + student.getRollNumber() + ")"), student.getIsSelected()));
        }
        return array;
    }

    public JSONArray toStaffArray(ArrayList<SimpleCollegeAccount> list) {
        JSONArray array = new JSONArray();
        for (SimpleCollegeAccount staff : list) {
            array.put(selectable(pickerItem(staff.getId(), staff.getFirst_name() + " " + staff.getLast_name()), staff.getIsSelected()));
        }
        return array;
    }

    /**
     * Adds the flag to the given object and returns that same object.
     */
    private JSONObject selectable(JSONObject item, int isSelected) {
        try {
            item.put("is_selected", isSelected);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    private JSONObject pickerItem(int id, String name) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id).put("name", name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * First entry with a matching id, or null when none matches.
     */
    public StringWithIntID getItem(ArrayList<StringWithIntID> list, int id) {
        for (StringWithIntID item : list) {
            if (item.getId() == id) return item;
        }
        return null;
    }

    /**
     * The ids a multiple picker returns as "id_selection": comma-joined, e.g. "5,7"; null gives none.
     */
    private ArrayList<Integer> parseIds(String ids) {
        // Blank or null input gives an empty list. Pieces that aren't integers are logged and
        // skipped: ",5, x,7," splits into "", "5", " x" and "7" (split drops the trailing empty
        // piece) and yields [5, 7].
        ArrayList<Integer> list = new ArrayList<>();
        if (isEmpty(ids)) return list;
        for (String id : ids.split(",")) {
            try {
                list.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * The entries of the list (the same objects, not copies) whose ids are in the selection.
     */
    public ArrayList<StringWithIntID> getItems(ArrayList<StringWithIntID> list, String ids) {
        // The result follows the list's order, not the selection's, and a repeated id adds its
        // entry only once: list ids 3, 5, 7 with "7,5,5" give the entries 5 and 7.
        ArrayList<Integer> selected = parseIds(ids);
        ArrayList<StringWithIntID> items = new ArrayList<>();
        for (StringWithIntID item : list) {
            if (selected.contains(item.getId())) items.add(item);
        }
        return items;
    }

    /**
     * Ids selected but absent from the list are dropped: list ids 3, 5, 7 with "5,9" give [5].
     */
    public ArrayList<Integer> getSelectedStringWithIDs(ArrayList<StringWithIntID> list, String ids) {
        ArrayList<Integer> selectedIds = new ArrayList<>();
        for (StringWithIntID item : getItems(list, ids)) {
            selectedIds.add(item.getId());
        }
        return selectedIds;
    }

    /**
     * The selected students; the student picker's "All students" row (id 0) comes back as a lone
     * entry with id 0.
     */
    public ArrayList<SimpleStudent> getSimpleStudentItems(ArrayList<SimpleStudent> list, String ids) {
        ArrayList<Integer> selected = parseIds(ids);
        ArrayList<SimpleStudent> items = new ArrayList<>();
        // A selection holding 0 anywhere, such as "0,5", returns only the All students entry,
        // ignoring the other ids.
        if (selected.contains(0)) {
            items.add(new SimpleStudent(0, "All students", ""));
            return items;
        }
        for (SimpleStudent student : list) {
            if (selected.contains(student.getId())) items.add(student);
        }
        return items;
    }

    /**
     * No special case for 0 here: "0,5" gives [5] unless the list itself holds a student with id
     * 0.
     */
    public ArrayList<Integer> getSelectedIDs(ArrayList<SimpleStudent> list, String ids) {
        ArrayList<Integer> selected = parseIds(ids);
        ArrayList<Integer> selectedIds = new ArrayList<>();
        for (SimpleStudent student : list) {
            if (selected.contains(student.getId())) selectedIds.add(student.getId());
        }
        return selectedIds;
    }

    /**
     * Every student's id in list order, whether selected or not.
     */
    public ArrayList<Integer> getStudentIds(ArrayList<SimpleStudent> list) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (SimpleStudent student : list) {
            ids.add(student.getId());
        }
        return ids;
    }

    /**
     * Matches like getItems: list order, each entry at most once.
     */
    public ArrayList<SimpleCollegeAccount> getStaffItems(ArrayList<SimpleCollegeAccount> list, String ids) {
        ArrayList<Integer> selected = parseIds(ids);
        ArrayList<SimpleCollegeAccount> items = new ArrayList<>();
        for (SimpleCollegeAccount staff : list) {
            if (selected.contains(staff.getId())) items.add(staff);
        }
        return items;
    }

    public ArrayList<Integer> getSelectedStaffIDs(ArrayList<SimpleCollegeAccount> list, String ids) {
        ArrayList<Integer> selectedIds = new ArrayList<>();
        for (SimpleCollegeAccount staff : getStaffItems(list, ids)) {
            selectedIds.add(staff.getId());
        }
        return selectedIds;
    }

    /**
     * Every subject whose code equals id, so several subjects sharing a code all come back.
     */
    public ArrayList<YearSemSubject> getSubjectItems(ArrayList<YearSemSubject> list, int id) {
        ArrayList<YearSemSubject> items = new ArrayList<>();
        for (YearSemSubject subject : list) {
            if (subject.getSubject_code() == id) items.add(subject);
        }
        return items;
    }

    /**
     * The same id repeated once per matching subject: two subjects with code 12 give [12, 12].
     */
    public ArrayList<Integer> getSelectedSubjectIDs(ArrayList<YearSemSubject> list, int id) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (YearSemSubject subject : getSubjectItems(list, id)) {
            ids.add(subject.getSubject_code());
        }
        return ids;
    }
}
