/*
 * Shows the image at the "url" extra full screen, loaded by Picasso into the single image view.
 * The back icon closes the screen.
 */
package in.telnodor.faculty_app.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import lannezo.bravafen.com.R;

/**
 * One image, full screen: the picture at the extra "url".
 */
public class ImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.image_view_activity);
        // Picasso fetches the image in the background and sets it on the view when it arrives, so
        // the screen appears before the picture.
        Picasso.with(this).load(getIntent().getStringExtra("url")).into((ImageView) findViewById(R.id.iv_full_image));
        findViewById(R.id.iv_image_back).setOnClickListener(v -> finish());
    }
}
