/*
 * Pairs a presenter and view for faculty courses and for stepping through college departments,
 * department semesters, year subjects and subject sections. It ends with assigning or unassigning
 * a section. Each presenter request takes its parameters as a HashMap of String keys and values.
 * Each view method receives the same three values: a success flag, the response string and a
 * message.
 */
package in.telnodor.faculty_app.contracts;

import in.telnodor.faculty_app.BaseFragmentPresenter;

import java.util.HashMap;

public interface FacultySubjectContract {

    interface Presenter extends BaseFragmentPresenter<View> {

        void getFacultyCourses();

        void fetchCollegeDepartments(
                HashMap<String, String> params
        );

        void fetchCollegeDepartmentSemesters(
                HashMap<String, String> params
        );

        void fetchYearSubjects(
                HashMap<String, String> params
        );

        void fetchAssignedSubjectSections(
                HashMap<String, String> params
        );

        /**
         * This is the only fetch with a second argument: isAssignedSectionFetch sits beside the
         * parameter map. The view declares separate callbacks for subject sections and for
         * assigned subject sections.
         */
        void fetchSubjectSections(
                HashMap<String, String> params,
                boolean isAssignedSectionFetch
        );

        void assignSubjectSection(
                HashMap<String, String> params
        );

        void unAssignSubjectSection(
                HashMap<String, String> params
        );
    }

    /**
     * This View extends no response validator, so success arrives as a boolean argument on every
     * callback.
     */
    interface View {

        void facultyCoursesList(
                boolean success, String response, String message
        );

        void collegeDepartmentDownloaded(
                boolean success, String response, String message
        );

        void collegeDepartmentSemesterDownloaded(
                boolean success, String response, String message
        );

        void yearSubjectsDownloaded(
                boolean success, String response, String message
        );

        void assignedSubjectSectionsListDownloaded(
                boolean success, String response, String message
        );

        void subjectSectionsDownloaded(
                boolean success, String response, String message
        );

        void subjectSectionAssigned(
                boolean success, String response, String message
        );

        void subjectSectionUnAssigned(
                boolean success, String response, String message
        );
    }

}
