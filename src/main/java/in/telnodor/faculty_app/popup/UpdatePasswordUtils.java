/*
 * Shows a non-cancelable dialog with two password fields, checks them on the client, then posts
 * the new password with the bearer token. On a reply with status 200 it stores the returned
 * profile, closes the dialog and calls onPasswordUpdated; Later closes it and calls
 * onPasswordUpdateIgnored.
 */
package in.telnodor.faculty_app.popup;

import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import lannezo.bravafen.com.R;

import com.android.volley.Request;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.networks.BearerStringRequest;
import in.telnodor.faculty_app.utils.DialogUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The change-password dialog: the new password goes to the server, and the profile it returns is stored.
 */
public class UpdatePasswordUtils {

    /**
     * Callbacks to the screen that opened the dialog: one after a stored update, the other when
     * the user picks Later.
     */
    public interface UpdatePasswordCommunicator {
        void onPasswordUpdated();

        void onPasswordUpdateIgnored();
    }

    private final BaseActivity baseActivity;
    private final UpdatePasswordCommunicator communicator;

    public UpdatePasswordUtils(BaseActivity baseActivity, UpdatePasswordCommunicator communicator) {
        this.baseActivity = baseActivity;
        this.communicator = communicator;
    }

    public void showDialog() {
        LinearLayout layout = new LinearLayout(baseActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText etPassword = passwordField("New password");
        EditText etConfirm = passwordField("Confirm password");
        layout.addView(etPassword);
        layout.addView(etConfirm);
        // Not cancelable, so back and outside taps do nothing and the user leaves only through
        // Update or Later.
        AlertDialog dialog = new AlertDialog.Builder(baseActivity)
                .setTitle("Change password")
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton("Update", null)
                .setNegativeButton("Later", (d, which) -> communicator.onPasswordUpdateIgnored())
                .show();
        // Set after show, because getButton has no button before then; this listener replaces the
        // builder's dismissing one, so the dialog stays open while the input is wrong or the
        // request fails.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String password = etPassword.getText().toString();
            // The length is checked after trimming but the untrimmed text is compared and sent: "
            // abc  " counts 3 and is refused, " abcdef" passes with its leading space.
            if (password.trim().length() < 6) {
                DialogUtils.showToast(baseActivity, "The password needs at least 6 characters!");
            } else if (!password.equals(etConfirm.getText().toString())) {
                DialogUtils.showToast(baseActivity, "The passwords do not match!");
            } else {
                updatePassword(password, dialog);
            }
        });
    }

    private EditText passwordField(String hint) {
        EditText editText = new EditText(baseActivity);
        editText.setHint(hint);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return editText;
    }

    private void updatePassword(String password, AlertDialog dialog) {
        HashMap<String, String> params = new HashMap<>();
        params.put("password", password);
        new BearerStringRequest(baseActivity, Request.Method.POST, BearerStringRequest.pythonUrl(baseActivity, R.string.api_changePassword), params, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Success is the status field in the JSON body; Volley calls this listener only
                // for a 2xx reply.
                if (jsonObject.optInt("status") == 200) {
                    // Written before dismissing: if the reply lacks a data object, getJSONObject
                    // throws, the catch shows response_failed and the dialog stays open without a
                    // callback.
                    baseActivity.dataUtils.getSharedPreferences().edit().putString(
                            baseActivity.getString(R.string.pref_profile_data), jsonObject.getJSONObject("data").toString()).apply();
                    dialog.dismiss();
                    DialogUtils.showToast(baseActivity, jsonObject.optString("message"));
                    communicator.onPasswordUpdated();
                } else {
                    // The dialog stays open with the server's message so the user can try again.
                    DialogUtils.showToast(baseActivity, jsonObject.optString("message"));
                }
            } catch (Exception e) {
                DialogUtils.showToast(baseActivity, baseActivity.getString(R.string.response_failed));
            }
        }, error -> DialogUtils.showToast(baseActivity, baseActivity.getString(R.string.connection_failed))).send();
    }
}
