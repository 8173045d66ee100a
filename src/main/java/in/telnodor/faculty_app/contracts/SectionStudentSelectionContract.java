/*
 * Pairs a presenter and view for choosing sections and then students within them. The presenter
 * fetches with String-map parameters and parses a status, a message and a data string. The view
 * receives SectionData or SimpleStudent lists.
 */
package in.telnodor.faculty_app.contracts;

import in.telnodor.faculty_app.BaseFragmentPresenter;
import in.telnodor.faculty_app.model.SimpleStudent;
import in.telnodor.faculty_app.model.db.gson_model.section_student.SectionData;

import java.util.ArrayList;
import java.util.HashMap;

public interface SectionStudentSelectionContract {

    interface Presenter extends BaseFragmentPresenter<View> {
        void fetchSections(HashMap<String, String> params);
        void fetchStudents(HashMap<String, String> params, String sectionID);
        void fetchStudentsOptional(HashMap<String, String> params,
                                   ArrayList<SimpleStudent> dataList);
        void parseSections(boolean status, String message, String data);
        /**
         * Takes both a section ID and a SimpleStudent list, the inputs of the two student fetches
         * together.
         */
        void parseStudents(boolean status, String message, String data, String section_ID,
                           ArrayList<SimpleStudent> dataList);
    }

    /**
     * This view declares no failure callback, only the two list setters.
     */
    interface View {
        void saveSections(ArrayList<SectionData> list);
        void saveStudents(ArrayList<SimpleStudent> list);
    }
}
