package in.telnodor.faculty_app.activity;

/**
 * The edit-courses screen the courses tab opens; CoursesEditActivityOld holds its whole body, and
 * CoursesEditActivity_ViewBinding binds it.
 */
public class CoursesEditActivity extends CoursesEditActivityOld {
}
