package in.telnodor.faculty_app.networks;

import lannezo.bravafen.com.R;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.FacultyApp;

import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request with form parameters and the signed-in user's bearer token, read when it is sent.
 */
public class BearerStringRequest extends StringRequest {

    private final BaseActivity baseActivity;
    private final Map<String, String> params;

    public BearerStringRequest(BaseActivity baseActivity, int method, String url, Map<String, String> params,
                               Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.baseActivity = baseActivity;
        this.params = params;
    }

    /**
     * The address of a path (a string resource) of the Python API.
     */
    public static String pythonUrl(BaseActivity baseActivity, int path) {
        return baseActivity.getString(R.string.api_base_url_python) + baseActivity.getString(path);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + baseActivity.dataUtils.getUserToken());
        return headers;
    }

    /**
     * Queues it on the app's one queue.
     */
    public void send() {
        ((FacultyApp) baseActivity.getApplicationContext()).addToRequestQueue(this);
    }
}
