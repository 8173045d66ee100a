/*
 * Signs the user in by sending the entered name and password to the server's login call. On a
 * status 200 answer, the returned token (wrapped as {"token": ...}) and the profile object are
 * written to shared preferences, then home opens with clear-top and new-task flags. Any other
 * status shows the server's message; an unreadable body or a network failure shows a stock error.
 * The progress dialog is shown before the call and dismissed first in either callback.
 */
package in.telnodor.faculty_app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.networks.ApiClient;
import in.telnodor.faculty_app.networks.ApiInterface;
import in.telnodor.faculty_app.utils.DialogUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in: the server's token and the user's profile are stored, then home opens.
 */
public class LoginActivity extends BaseActivity {

    EditText etUsername, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        initView();
    }

    @Override
    public void initView() {
        etUsername = findViewById(R.id.et_login_username);
        etPassword = findViewById(R.id.et_login_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // The name is trimmed but the password is taken as typed, so spaces in a password count. A
        // blank name or password stops here without a request.
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (username.isEmpty() || password.isEmpty()) {
            DialogUtils.showToast(context, "Please enter the user name and password!");
            return;
        }
        showProgressDialog();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Retrofit runs the call off the main thread and delivers both callbacks on it, so views,
        // toasts and startActivity can be used directly there.
        apiService.login(username, password).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissProgressDialog();
                try {
                    // Retrofit's body() is null for non-2xx HTTP answers. The exception this
                    // causes lands in the catch, which shows the generic failure toast.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Success is decided by the JSON "status" field, not the HTTP code. A missing
                    // status reads as 0 and counts as a failure.
                    if (jsonObject.optInt("status") != 200) {
                        DialogUtils.showToast(context, jsonObject.optString("message"));
                        return;
                    }
                    JSONObject data = jsonObject.getJSONObject("data");
                    // apply() writes to disk later but updates the in-memory preferences at once,
                    // so home can read the token and profile as soon as it starts.
                    dataUtils.getSharedPreferences().edit()
                            .putString(getString(R.string.pref_token_data), new JSONObject().put("token", data.getString("token")).toString())
                            .putString(getString(R.string.pref_profile_data), data.getJSONObject("profile").toString())
                            .apply();
                    startActivity(new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                    // Finishing takes the login screen off the back stack, so back from home does
                    // not return here.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtils.showToast(context, getString(R.string.response_failed));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissProgressDialog();
                DialogUtils.showToast(context, getString(R.string.connection_failed));
            }
        });
    }

    @Override
    public void onRootTokenExpired() {
    }
}
