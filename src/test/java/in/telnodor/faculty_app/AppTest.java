package in.telnodor.faculty_app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import in.telnodor.faculty_app.activity.HomeActivity;
import in.telnodor.faculty_app.activity.LoginActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import lannezo.bravafen.com.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the replacement server, back at its seed data for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        // Retrofit hands its callbacks to the main thread only on a Dalvik VM, as the app runs on.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);
        StubServer.start();
        StubServer.reset();
    }

    /** Runs what the test left queued on the main thread (ButterKnife re-enables clicks there). */
    @After
    public void finishMainThreadWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view as a user does, letting the main thread run what the click posts. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run, its clock keeping pace, until the condition holds; at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Waits until the app's Retrofit calls have been answered and their callbacks have run. */
    public static void waitForRetrofit() {
        okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) in.telnodor.faculty_app.networks.ApiClient.getClient().callFactory()).dispatcher();
        waitUntil(() -> dispatcher.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last screen of the given class that the activity started (the shadow hands the newest first). */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent found = null;
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (found == null && intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) found = intent;
        }
        assertTrue(screen.getSimpleName() + " not started", found != null);
        return found;
    }

    /** Signs in through the sign-in screen and returns the login screen once it has finished. */
    public static LoginActivity signIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
        waitUntil(login::isFinishing);
        return login;
    }

    /** Signs in as the seed faculty Asha and opens home once its academic years are stored. */
    public static HomeActivity openHome() {
        LoginActivity login = signIn("asha", "asha@123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(login, HomeActivity.class)).setup().get();
        waitUntil(() -> home.dataUtils.getAcademicYears() != null);
        return home;
    }
}
