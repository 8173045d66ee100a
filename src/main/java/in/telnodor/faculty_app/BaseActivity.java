/*
 * Gives every screen the shared helpers, one reusable progress dialog, a network check, toasts and
 * a session-expired path. onCreate fills the public fields from this activity and its intent, and
 * subclasses supply initView and onRootTokenExpired. tokenExpired clears the stored preferences
 * and restarts at the sign-in screen; showSessionExpired and subclasses such as the analytics
 * screen route to it.
 */
package in.telnodor.faculty_app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.activity.LoginActivity;
import in.telnodor.faculty_app.db.DBManager;
import in.telnodor.faculty_app.utils.DataUtils;
import in.telnodor.faculty_app.utils.from_telnodor.CommonUtils;

/**
 * Base of the app's screens: the shared helpers are ready before a subclass's onCreate body runs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context context;
    public BaseActivity baseActivity;
    public DataUtils dataUtils;
    public CommonUtils commonUtils;
    public DBManager dbManager;
    public Bundle bundle;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the fields are already there while it runs, including when
        // it restores fragments that reach back to this activity.
        context = this;
        baseActivity = this;
        dataUtils = new DataUtils(this);
        commonUtils = new CommonUtils(this);
        dbManager = new DBManager();
        // Null when the activity was started without extras.
        bundle = getIntent().getExtras();
        super.onCreate(savedInstanceState);
    }

    public abstract void initView();

    public abstract void onRootTokenExpired();

    public void showProgressDialog() {
        showProgressDialog("Please wait..");
    }

    public void showProgressDialog(String message) {
        // Created once and reused, so repeated calls change the message of the one dialog instead
        // of stacking new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        // A dialog already up only gets the new message; a finishing activity shows nothing.
        if (!progressDialog.isShowing() && !isFinishing()) progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // False when there is no active network as well as when that network is not connected.
        return info != null && info.isConnected();
    }

    /**
     * Gives the same result as isNetworkAvailable and adds a toast when it is false.
     */
    public boolean CheckInternetConnection() {
        if (isNetworkAvailable()) return true;
        Toast.makeText(this, "No internet connection!", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * The session is over: everything stored is cleared and the sign-in screen replaces this one.
     */
    public void tokenExpired() {
        dataUtils.clearPreferences();
        Toast.makeText(this, "Session expired! Please sign in again.", Toast.LENGTH_SHORT).show();
        // CLEAR_TOP with NEW_TASK drops the screens above an existing sign-in screen, and finish
        // then removes this one as well.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    /**
     * A request that failed: the progress dialog closes and its error, or a general message, shows.
     */
    public void showResultsError(String error) {
        dismissProgressDialog();
        // A null or empty error shows the app's general string resource instead.
        commonUtils.Toast_Short(error == null || error.isEmpty() ? getString(R.string.something_went_wrong) : error);
    }

    public void showSessionExpired(String error) {
        tokenExpired();
    }

    public void finishMyActivity(boolean animate) {
        finish();
    }

    public void showCustomToastAlert(String message, boolean isNewQuestion) {
        Toast.makeText(this, message, isNewQuestion ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public void showCustomToastTimerWarning() {
        Toast.makeText(this, "10 seconds left", Toast.LENGTH_SHORT).show();
    }

    public String getFilteredString(String text) {
        // Example: "  a \n  b " becomes "a b": the ends are trimmed and each run of whitespace
        // becomes one space; null gives "".
        return text == null ? "" : text.trim().replaceAll("\\s+", " ");
    }

    public void setStatusBarForLoaderView(BaseActivity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
    }
}
