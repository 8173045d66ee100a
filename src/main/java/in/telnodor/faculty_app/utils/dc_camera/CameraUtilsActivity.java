/*
 * Shows a DcCamFragment in the container of the activity_dc_cam layout when the activity is
 * created.
 */
package in.telnodor.faculty_app.utils.dc_camera;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import lannezo.bravafen.com.R;

public class CameraUtilsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dc_cam);
        // A saved state means the fragment manager has already restored the fragment, so a new one
        // is only created on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, DcCamFragment.newInstance())
                    .commit();
        }
    }
}
