// Stand-in for com.jaiselrahman.filepicker (not served by a registry): lists the files of the shared
// storage whose names end with the asked suffixes; a tap returns that file as "MEDIA_FILES".
package com.jaiselrahman.filepicker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class FilePickerActivity extends Activity {

    public static final String CONFIGS = "CONFIGS";
    public static final String MEDIA_FILES = "MEDIA_FILES";

    Configurations configs;
    final ArrayList<File> files = new ArrayList<>();
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Select file");
        configs = (Configurations) getIntent().getSerializableExtra(CONFIGS);
        if (configs == null) configs = new Configurations.Builder().build();
        listView = new ListView(this);
        setContentView(listView);
        // One tap returns just that file and closes the picker; unlike the library, which offers
        // multi-select up to maxSelection, this stub reads no selection limit.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<MediaFile> picked = new ArrayList<>();
            picked.add(new MediaFile(Uri.fromFile(files.get(position)), files.get(position).getName()));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(MEDIA_FILES, picked));
            finish();
        });
        if (configs.isCheckPermission() && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            loadFiles();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) loadFiles();
        else finish();
    }

    void loadFiles() {
        files.clear();
        if (configs.isShowFiles()) collect(Environment.getExternalStorageDirectory(), 0);
        ArrayList<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private void collect(File folder, int depth) {
        File[] children = folder.listFiles();
        // Folders more than four levels below shared storage are not read, and showImages and
        // showVideos are never consulted.
        if (children == null || depth > 4) return;
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, depth + 1);
            } else if (!(configs.isSkipZeroSizeFiles() && child.length() == 0)) {
                for (String suffix : configs.getSuffixes()) {
                    if (child.getName().toLowerCase(Locale.US).endsWith("." + suffix.toLowerCase(Locale.US))) {
                        files.add(child);
                        break;
                    }
                }
            }
        }
    }
}
