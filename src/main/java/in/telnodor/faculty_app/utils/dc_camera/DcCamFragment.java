/*
 * Shows a capture button that opens the system camera for a result and, when that result comes
 * back successfully, places the returned bitmap in the image view.
 */
package in.telnodor.faculty_app.utils.dc_camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import lannezo.bravafen.com.R;

/**
 * Takes a picture through the system camera and shows it.
 */
public class DcCamFragment extends Fragment {

    /**
     * Matched in onActivityResult so results of other requests started by this fragment are
     * ignored.
     */
    static final int REQUEST_IMAGE_CAPTURE = 311;
    ImageView ivPicture;

    public static DcCamFragment newInstance() {
        return new DcCamFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dc_cam_fragment, container, false);
        ivPicture = view.findViewById(R.id.iv_dc_cam_picture);
        // No output URI is given, so the camera returns only a small bitmap inside the result
        // Intent.
        view.findViewById(R.id.btn_dc_cam_capture).setOnClickListener(v ->
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and null data leave the current picture untouched.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK && data != null) {
            ivPicture.setImageBitmap((Bitmap) data.getParcelableExtra("data"));
        }
    }
}
