package in.telnodor.faculty_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import in.telnodor.faculty_app.AppTest;
import in.telnodor.faculty_app.fragment.HomeDashboardFragment;

import lannezo.bravafen.com.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeJobsTest extends AppTest {

    @Test
    public void h1_startAndSignIn() {
        HomeActivity noSession = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(noSession.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(noSession, LoginActivity.class)).setup().get();

        ((EditText) login.findViewById(R.id.et_login_username)).setText("asha");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid user name or password!", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        HomeActivity home = openHome();
        assertFalse(home.isFinishing());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout_home) instanceof HomeDashboardFragment);
        assertEquals("Asha Rao", home.tvName.getText().toString());
    }
}
