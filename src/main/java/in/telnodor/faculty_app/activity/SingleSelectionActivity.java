/*
 * Lists the names from the JSON array in the "content" extra. A tap returns that row's id as the
 * int extra "id_selection" with RESULT_OK. Back closes without a result.
 */
package in.telnodor.faculty_app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lannezo.bravafen.com.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single-choice picker: lists the names of the "content" items ({"id", "name"}) and returns the
 * picked item's id as the int extra "id_selection".
 */
public class SingleSelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_screen_activity);
        ((TextView) findViewById(R.id.tv_header_title)).setText("Select");
        findViewById(R.id.iv_header_back).setOnClickListener(v -> finish());

        ArrayList<String> names = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        // getInt and getString throw on an entry without an id or name, and parsing stops there.
        // Earlier rows stay. If only the name is missing, ids holds one entry more than names,
        // which is harmless because tapped positions only go up to the size of names.
        try {
            JSONArray content = new JSONArray(getIntent().getStringExtra("content"));
            for (int i = 0; i < content.length(); i++) {
                JSONObject item = content.getJSONObject(i);
                ids.add(item.getInt("id"));
                names.add(item.getString("name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ListView listView = findViewById(R.id.lv_screen_list);
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes both lists, since each name sits at the same index as its id.
            setResult(RESULT_OK, new Intent().putExtra("id_selection", (int) ids.get(position)));
            finish();
        });
    }
}
