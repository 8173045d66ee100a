/*
 * Sets the platform default typeface right after the superclass has applied the XML attributes, so
 * any typeface they chose is replaced.
 */
package in.telnodor.faculty_app.utils.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the regular face.
 */
public class TextViewRegular extends AppCompatTextView {

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT);
    }
}
