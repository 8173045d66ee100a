package in.telnodor.faculty_app.activity;

/**
 * The signed-in user's profile.
 */
public class ProfileActivity extends PlainScreenActivity {
}
