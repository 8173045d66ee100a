package in.telnodor.faculty_app.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lannezo.bravafen.com.R;

/**
 * A screen the app opens by class alone: a header with its title (its manifest label) and back, and
 * the extras it was given.
 */
public class PlainScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_screen_activity);
        ((TextView) findViewById(R.id.tv_header_title)).setText(getTitle());
        findViewById(R.id.iv_header_back).setOnClickListener(v -> finish());
        StringBuilder extras = new StringBuilder();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                extras.append(key).append(": ").append(bundle.get(key)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.tv_screen_extras)).setText(extras.toString().trim());
    }
}
