/*
 * Shows one subject's unit names as a plain list. The header title comes from the "subject_name"
 * extra, and the names come from the JSON array string in the "units" extra. The back arrow closes
 * the screen.
 */
package in.telnodor.faculty_app.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lannezo.bravafen.com.R;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * A subject's content: its name as the title and its units ("units", each with unit_name).
 */
public class HmeContentActvty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_screen_activity);
        ((TextView) findViewById(R.id.tv_header_title)).setText(getIntent().getStringExtra("subject_name"));
        findViewById(R.id.iv_header_back).setOnClickListener(v -> finish());

        ArrayList<String> unitNames = new ArrayList<>();
        // A missing or malformed "units" extra is caught below. Names read before the failing
        // entry stay, so the list can come out partial or empty instead of the screen failing.
        try {
            JSONArray units = new JSONArray(getIntent().getStringExtra("units"));
            for (int i = 0; i < units.length(); i++) {
                // optString gives "" for an entry without unit_name, so such a unit still takes a
                // row, a blank one.
                unitNames.add(units.getJSONObject(i).optString("unit_name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ListView) findViewById(R.id.lv_screen_list)).setAdapter(
                new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, unitNames));
    }
}
