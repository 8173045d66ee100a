package in.telnodor.faculty_app;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application; it holds the one Volley queue that every presenter uses.
 */
public class FacultyApp extends Application {

    private RequestQueue requestQueue;

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }
}
