package in.telnodor.faculty_app.activity.assessment;

import in.telnodor.faculty_app.activity.PlainScreenActivity;

/**
 * Opened by class from the home screen with its screen type; its title is its manifest label.
 */
public class AssessmentListActivity extends PlainScreenActivity {
}
