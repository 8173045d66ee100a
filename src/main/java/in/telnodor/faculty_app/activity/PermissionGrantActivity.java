/*
 * Asks the user for the notification permission and closes itself once the permission is granted.
 * The Allow button sends the request with NOTIFICATION_REQUEST_CODE. onRequestPermissionsResult
 * then finishes the screen on a grant, shows a toast after an ordinary denial, or shows a dialog
 * that can open the app's settings page. onResume checks again through
 * isNotificationPermissionGranted, so the screen also closes when the user comes back from
 * settings with the permission turned on.
 */
package in.telnodor.faculty_app.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import lannezo.bravafen.com.databinding.PermissionGrantActivityBinding;

public class PermissionGrantActivity extends AppCompatActivity {

    PermissionGrantActivityBinding binding;

    /**
     * Tags the request so onRequestPermissionsResult acts only on its own result; the request and
     * the check must use this same value.
     */
    public static final int NOTIFICATION_REQUEST_CODE = 987;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PermissionGrantActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initializeView();
    }

    private void initializeView() {
        // The screen starts in the ask state with Allow shown and the settings button hidden, so a
        // user who has denied permanently reaches settings through the dialog.
        binding.btnAllow.setVisibility(View.VISIBLE);
        binding.btnOpenSettings.setVisibility(View.GONE);

        binding.btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows the system prompt; the user's answer arrives later in
                // onRequestPermissionsResult, not here.
                ActivityCompat.requestPermissions(PermissionGrantActivity.this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        NOTIFICATION_REQUEST_CODE);
            }
        });

        binding.btnOpenSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSettingsPage();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == NOTIFICATION_REQUEST_CODE) {
            // An empty grantResults means the request was interrupted, and it falls into the
            // denied branch as if the user had refused.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                closeThisScreen();
            } else {
                // This is true after an ordinary denial, so pressing Allow again still shows the
                // prompt. It is false when the system will no longer show the prompt, which leaves
                // the settings page as the only way to grant the permission.
                if (ActivityCompat.shouldShowRequestPermissionRationale(PermissionGrantActivity.this, Manifest.permission.POST_NOTIFICATIONS)) {
                    Log.w("Permission_Contact", "Permission just denied!");

                    Toast.makeText(this, "Notification permission denied!", Toast.LENGTH_SHORT).show();

                } else {
                    Log.w("Permission_Contact", "Permission denied permanently!");

                    final AlertDialog.Builder builder = new AlertDialog.Builder(PermissionGrantActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
                    builder.setTitle("Alert")
                            .setMessage("Please enable the notification permission to receive the important alerts!")
                            .setPositiveButton("Open settings", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    openSettingsPage();
                                }
                            })
                            .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                                // Close only dismisses the dialog, and the screen stays open with
                                // the Allow button.
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });
                    // Not cancelable, so back or a tap outside cannot dismiss it and the user must
                    // pick one of the two buttons.
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        }
    }

    private void closeThisScreen() {
        finish();
    }

    /**
     * Opens this app's system details page using a package: URI built from getPackageName(). No
     * result comes back to a callback; onResume picks up the change when the user returns.
     */
    private void openSettingsPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    public static boolean isNotificationPermissionGranted(Context context) {
        // Below API 33 (TIRAMISU) notifications need no runtime grant, so the method returns true
        // without checking. For example, on API 31 the first operand is true and
        // checkSelfPermission is never called.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first start, so a user who already holds the permission sees the
        // screen close at once.
        if (isNotificationPermissionGranted(getApplicationContext())) {
            closeThisScreen();
        }
    }
}
