/*
 * Pairs a presenter and view for narrowing from departments through semesters, years and sections
 * down to students. The presenter both fetches, with String-map parameters, and parses, taking a
 * status, a message and a data string. The view receives lists of StringWithIntID or
 * SimpleStudent, or is told of a failure through onReadFailed.
 */
package in.telnodor.faculty_app.contracts;

import in.telnodor.faculty_app.BaseFragmentPresenter;
import in.telnodor.faculty_app.model.SimpleStudent;
import in.telnodor.faculty_app.model.StringWithIntID;

import java.util.ArrayList;
import java.util.HashMap;

public interface ReceiverContract {

    interface Presenter extends BaseFragmentPresenter<View> {
        void fetchDepartments(HashMap<String, String> params);
        void fetchCollegeDepartmentSemesters(HashMap<String, String> params);
        void fetchYears(HashMap<String, String> params);
        void fetchSections(HashMap<String, String> params);
        void fetchStudents(HashMap<String, String> params, String sectionID);
        /**
         * Takes an existing SimpleStudent list instead of a section ID.
         */
        void fetchStudentsOptional(HashMap<String, String> params,
                                   ArrayList<SimpleStudent> dataList);
        void parseDepartments(boolean status, String message, String data);
        void parseYears(boolean status, String message, String data);
        void parseSections(boolean status, String message, String data);
        /**
         * parseStudents takes both the section ID and a SimpleStudent list, covering the inputs of
         * fetchStudents and fetchStudentsOptional alike.
         */
        void parseStudents(boolean status, String message, String data, String section_ID,
                           ArrayList<SimpleStudent> dataList);
    }

    interface View {
        void saveDepartments(ArrayList<StringWithIntID> list);
        void saveYears(ArrayList<StringWithIntID> list);
        void saveSection(ArrayList<StringWithIntID> list);
        void saveSemesters(ArrayList<StringWithIntID> list);
        void saveStudents(ArrayList<SimpleStudent> list);
        void onReadFailed(boolean status, String data, String message);
    }
}
