package in.telnodor.faculty_app.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import lannezo.bravafen.com.R;

import com.squareup.picasso.Picasso;

/**
 * Shows the image at the extra "url" full screen; a tap closes it.
 */
public class ImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        String url = getIntent().getStringExtra("url");
        if (url != null && !url.trim().isEmpty()) {
            Picasso.with(this).load(url).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(imageView);
        }
    }
}
