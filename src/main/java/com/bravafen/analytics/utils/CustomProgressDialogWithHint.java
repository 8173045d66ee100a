/*
 * Shows a non-cancelable dialog whose text is picked from three fixed hints; callers create it,
 * then call setHintType with one of the HINT constants.
 */
package com.bravafen.analytics.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.bravafen.analytics.R;

/**
 * The analytics progress dialog: a spinner and a hint chosen by what is being loaded.
 */
public class CustomProgressDialogWithHint extends Dialog {

    /**
     * The constants are indexes into HINTS, so setHintType takes only 0, 1 or 2; any other value
     * throws.
     */
    public static final int HINT_ANALYTICS = 0;
    public static final int HINT_TESTS = 1;
    public static final int HINT_STUDENTS = 2;
    private static final String[] HINTS = {"Loading the analytics...", "Loading the tests...", "Loading the students' performance..."};

    public CustomProgressDialogWithHint(Context context) {
        super(context);
        setContentView(R.layout.analytics_progress_dialog);
        setCancelable(false);
    }

    public void setHintType(int hintType) {
        ((TextView) findViewById(R.id.tv_progress_hint)).setText(HINTS[hintType]);
    }
}
