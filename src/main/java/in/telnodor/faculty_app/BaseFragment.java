/*
 * Gives fragments the host activity, its context, their own DataUtils and their arguments, all set
 * in onAttach, plus a helper to read trimmed text.
 */
package in.telnodor.faculty_app;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import in.telnodor.faculty_app.utils.DataUtils;

/**
 * Base of the fragments hosted by a BaseActivity; its fields are ready from onAttach.
 */
public class BaseFragment extends Fragment {

    public BaseActivity baseActivity;
    public Context context;
    public DataUtils dataUtils;
    public Bundle bundle;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be a BaseActivity, or this cast throws.
        baseActivity = (BaseActivity) getActivity();
        dataUtils = new DataUtils(context);
        bundle = getArguments();
    }

    public String getText(AppCompatEditText editText) {
        // A field with no text gives ""; otherwise the text is returned with its ends trimmed.
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }
}
