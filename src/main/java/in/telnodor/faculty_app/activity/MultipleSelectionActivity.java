/*
 * A multiple-choice list built from the JSON array in the "content" extra. show fills parallel
 * lists of ids and names, sets the adapter and ticks the preselected rows. Done returns the ticked
 * ids as a comma-joined string through setResult. Row position i matches ids index i, and
 * checkedIds relies on that. Back closes without setting a result.
 */
package in.telnodor.faculty_app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Multiple-choice picker: lists the names of the "content" items ({"id", "name"}, ticked when
 * "is_selected" is 1) and returns the ticked ids, comma-joined (e.g. "5,7"), as the String extra
 * "id_selection".
 */
public class MultipleSelectionActivity extends BaseActivity {

    ListView listView;
    /**
     * Indexed like the list rows; show clears and refills it together with the names.
     */
    ArrayList<Integer> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiple_selection_activity);
        ((TextView) findViewById(R.id.tv_header_title)).setText("Select");
        findViewById(R.id.iv_header_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_done).setOnClickListener(v -> onClickDone());
        listView = findViewById(R.id.lv_screen_list);
        // Must be multiple mode, because in the default mode setItemChecked does nothing and
        // isItemChecked reports false for every row.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        try {
            // Without the extra the list stays empty, and Done returns an empty string.
            if (getIntent().hasExtra("content")) show(new JSONArray(getIntent().getStringExtra("content")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void onRootTokenExpired() {
    }

    void show(JSONArray content) {
        ids.clear();
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < content.length(); i++) {
            ids.add(content.optJSONObject(i).optInt("id"));
            names.add(content.optJSONObject(i).optString("name"));
        }
        // Drops ticks left from earlier content before the new rows are checked.
        listView.clearChoices();
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // Rows are ticked only after the adapter is set, because checked states are kept by
        // position in the current data.
        for (int i = 0; i < content.length(); i++) {
            listView.setItemChecked(i, content.optJSONObject(i).optInt("is_selected") == 1);
        }
    }

    /**
     * The ticked ids in list order, comma-joined.
     */
    String checkedIds() {
        StringBuilder selection = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            // A comma goes before every id except the first. For example, ids [5, 6, 7] with rows
            // 0 and 2 ticked give "5" and then ",7", which makes "5,7".
            if (listView.isItemChecked(i)) selection.append(selection.length() > 0 ? "," : "").append(ids.get(i));
        }
        return selection.toString();
    }

    void onClickDone() {
        setResult(RESULT_OK, new Intent().putExtra("id_selection", checkedIds()));
        finish();
    }
}
