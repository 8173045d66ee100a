/*
 * Wraps a Context to show short or long toasts and to load an image from a URL into an ImageView
 * with Picasso; a static helper hides the soft keyboard for a given view.
 */
package in.telnodor.faculty_app.utils.from_telnodor;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import in.telnodor.faculty_app.BaseActivity;

/**
 * Toasts, image loading and the keyboard.
 */
public class CommonUtils {

    private final Context context;

    public CommonUtils(Context context) {
        this.context = context;
    }

    public void Toast_Short(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void Toast_Long(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void aqueryBackground(ImageView imageView, String url) {
        // Picasso loads asynchronously, so the image appears some time after this returns.
        Picasso.with(context).load(url).into(imageView);
    }

    public static void hideSoftKeyboard(BaseActivity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Only the view's window token is used; flag 0 adds no extra hide conditions.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
