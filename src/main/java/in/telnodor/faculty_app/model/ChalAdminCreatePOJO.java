/*
 * Carries the settings an admin enters to create a challenge: title and description, a start date,
 * recurrence, question rules, participation and team limits, an Excel file path, department and
 * semester selections for participants and viewers, and lists of category, department and
 * coordinator ids. Each field is a plain getter/setter pair with no checks, so callers decide
 * which values are valid. The static KEY_ constants hold lowercase snake_case names, but the class
 * never reads them or links them to its fields.
 */
package in.telnodor.faculty_app.model;

import java.util.List;

public class ChalAdminCreatePOJO
{
    private String title;
    private String description;
    /**
     * Kept as text, and no date format is parsed or checked here, so whatever string the caller
     * sets is returned unchanged.
     */
    private String startDate;
    /**
     * recurring and the three recurring* fields below are independent strings, and nothing here
     * clears recurringType, recurringWeek or recurringDay when recurring changes, so old values
     * stay until each one is set again.
     */
    private String recurring;
    private String recurringType;
    private String recurringWeek;
    private String recurringDay;
    private String randomQuestions;
    /**
     * timePerQuestion, noofquestions, noOfParticipants and teamSize hold numbers as strings, so a
     * caller must parse them; empty or non-numeric text is accepted here and only fails where it
     * is parsed.
     */
    private String timePerQuestion;
    private String noofquestions;
    private String noOfParticipants;
    private String participationType;
    private String teamSize;
    private String excelFilePath;
    private String enrollmentType;
    /**
     * Both department/semester lists hold the same element type, one for who takes part and one
     * for who views; the setters store the caller's list reference, so later changes to that list
     * show through the getter.
     */
    private List<ChalAdminCreateDepartmentSelectedPOJO> participantDepartmentSemData;
    private List<ChalAdminCreateDepartmentSelectedPOJO> viewerDepartmentSemData;
    private String viewerType;
    /**
     * Despite the singular name, categoryId holds a list of ids, and it pairs by name with
     * KEY_CATEGORY_IDS.
     */
    private List<Integer> categoryId;
    private List<Integer> collegeUniversityDegreeDepartmentId;
    private List<Integer> coordinatorList;

    /**
     * The keys are public static but not final, so an assignment anywhere changes the value that
     * every reader sees.
     */
    public static String KEY_TITLE = "title";
    public static String KEY_DESCRIPTION = "description";
    public static String KEY_START_DATE = "start_date";
    public static String KEY_RECURRING = "recurring";
    public static String KEY_RECURRING_TYPE = "recurring_type";
    public static String KEY_RECURRING_WEEK = "recurring_week";
    public static String KEY_RECURRING_DAY = "recurring_day";
    public static String KEY_RANDOM_QUESTIONS = "random_questions";
    public static String KEY_TIME_PER_QUESTION = "time_per_question";
    public static String KEY_NO_OF_QUESTIONS = "no_of_questions";
    public static String KEY_NO_OF_PARTICIPANTS = "no_of_participants";
    public static String KEY_PARTICIPATION_TYPE = "participation_type";
    public static String KEY_TEAM_SIZE = "team_size";
    /**
     * The key value is "excel" while the matching field is excelFilePath, so code that builds a
     * request must pair the two itself.
     */
    public static String KEY_EXCEL_URL = "excel";
    public static String KEY_ENROLLMENT_TYPE = "enrollment_type";
    /**
     * The participant list's key has no participant prefix, unlike the viewer key below, so match
     * on the constant rather than on the field name.
     */
    public static String KEY_PARTICIPANT_DEPARTMENT_SEM_DATA = "department_sem_data";
    public static String KEY_VIEWER_TYPE = "viewer_type";
    public static String KEY_VIEWER_DEPARTMENT_SEM_DATA = "viewer_department_sem_data";
    public static String KEY_CATEGORY_IDS = "category_ids";
    public static String KEY_COLLEGE_UNIVERSITY_DEGREE_DEPARTMENT_ID = "college_university_degree_department_id";
    public static String KEY_COORDINATORS = "coordinators";
    /**
     * KEY_ID, KEY_IS_COMPLETED and KEY_ENROLLMENT_END_TIME have no matching field or accessor in
     * this class.
     */
    public static String KEY_ID = "id";
    public static String KEY_IS_COMPLETED = "is_completed";
    public static String KEY_ENROLLMENT_END_TIME = "enrollment_end_time";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getRecurring() {
        return recurring;
    }

    public void setRecurring(String recurring) {
        this.recurring = recurring;
    }

    public String getRecurringType() {
        return recurringType;
    }

    public void setRecurringType(String recurringType) {
        this.recurringType = recurringType;
    }

    public String getRecurringWeek() {
        return recurringWeek;
    }

    public void setRecurringWeek(String recurringWeek) {
        this.recurringWeek = recurringWeek;
    }

    public String getRecurringDay() {
        return recurringDay;
    }

    public void setRecurringDay(String recurringDay) {
        this.recurringDay = recurringDay;
    }

    public String getRandomQuestions() {
        return randomQuestions;
    }

    public void setRandomQuestions(String randomQuestions) {
        this.randomQuestions = randomQuestions;
    }

    public String getTimePerQuestion() {
        return timePerQuestion;
    }

    public void setTimePerQuestion(String timePerQuestion) {
        this.timePerQuestion = timePerQuestion;
    }

    /**
     * The getter and setter keep the field's lowercase spelling, unlike KEY_NO_OF_QUESTIONS.
     */
    public String getNoofquestions() {
        return noofquestions;
    }

    public void setNoofquestions(String noofquestions) {
        this.noofquestions = noofquestions;
    }

    public String getNoOfParticipants() {
        return noOfParticipants;
    }

    public void setNoOfParticipants(String noOfParticipants) {
        this.noOfParticipants = noOfParticipants;
    }

    public String getParticipationType() {
        return participationType;
    }

    public void setParticipationType(String participationType) {
        this.participationType = participationType;
    }

    public String getTeamSize() {
        return teamSize;
    }

    public void setTeamSize(String teamSize) {
        this.teamSize = teamSize;
    }

    public String getExcelFilePath() {
        return excelFilePath;
    }

    public void setExcelFilePath(String excelFilePath) {
        this.excelFilePath = excelFilePath;
    }

    public String getEnrollmentType() {
        return enrollmentType;
    }

    public void setEnrollmentType(String enrollmentType) {
        this.enrollmentType = enrollmentType;
    }

    public List<ChalAdminCreateDepartmentSelectedPOJO> getParticipantDepartmentSemData() {
        return participantDepartmentSemData;
    }

    public void setParticipantDepartmentSemData(List<ChalAdminCreateDepartmentSelectedPOJO> participantDepartmentSemData) {
        this.participantDepartmentSemData = participantDepartmentSemData;
    }

    public String getViewerType() {
        return viewerType;
    }

    public void setViewerType(String viewerType) {
        this.viewerType = viewerType;
    }

    public List<ChalAdminCreateDepartmentSelectedPOJO> getViewerDepartmentSemData() {
        return viewerDepartmentSemData;
    }

    public void setViewerDepartmentSemData(List<ChalAdminCreateDepartmentSelectedPOJO> viewerDepartmentSemData) {
        this.viewerDepartmentSemData = viewerDepartmentSemData;
    }

    public List<Integer> getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(List<Integer> categoryId) {
        this.categoryId = categoryId;
    }

    public List<Integer> getCollegeUniversityDegreeDepartmentId() {
        return collegeUniversityDegreeDepartmentId;
    }

    public void setCollegeUniversityDegreeDepartmentId(List<Integer> collegeUniversityDegreeDepartmentId) {
        this.collegeUniversityDegreeDepartmentId = collegeUniversityDegreeDepartmentId;
    }

    public List<Integer> getCoordinatorList() {
        return coordinatorList;
    }

    public void setCoordinatorList(List<Integer> coordinatorList) {
        this.coordinatorList = coordinatorList;
    }
}
