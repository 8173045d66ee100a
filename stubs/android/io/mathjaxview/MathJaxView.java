// Stand-in for io.mathjaxview (not served by a registry): shows the text as it is, with no math
// renderer.
package io.mathjaxview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class MathJaxView extends TextView {

    public MathJaxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        super.setText(text);
    }

    public void setText(String text, String colorHex) {
        super.setText(text);
        setTextColor(Color.parseColor(colorHex));
    }
}
