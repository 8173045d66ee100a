package in.telnodor.faculty_app.activity;

/**
 * Opened by class from the home screen; its title is its manifest label.
 */
public class FeedbacksListActivity extends PlainScreenActivity {
}
