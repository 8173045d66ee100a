package in.telnodor.faculty_app.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files the app keeps under FacultyApp/uploads in its external files folder.
 */
public class StorageUtils {

    /**
     * Copies the content at uri into the uploads folder and returns its path relative to that folder,
     * or "" when it can't be copied.
     */
    public static String copyFileToAppMemoryFromURI(Context context, Uri uri, String fileName) {
        File folder = new File(context.getExternalFilesDir("FacultyApp"), "uploads");
        folder.mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(new File(folder, fileName))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return fileName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
