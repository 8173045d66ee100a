// Stand-in for org.michaelbel.bottomsheetdialog (not served by a registry): a list of icon rows handed on to
// Material's BottomSheetDialog; a tap reports the row's index and closes the sheet.
package org.michaelbel.bottomsheetdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheet {

    public static class Builder {
        private final Context context;
        private CharSequence[] items = new CharSequence[0];
        private int[] icons;
        private DialogInterface.OnClickListener listener;
        private int textColor = Color.BLACK;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItems(CharSequence[] items, int[] icons, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.icons = icons;
            this.listener = listener;
            return this;
        }

        public Builder setItemTextColor(int color) {
            textColor = color;
            return this;
        }

        public BottomSheetDialog show() {
            BottomSheetDialog dialog = new BottomSheetDialog(context);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < items.length; i++) {
                final int which = i;
                TextView row = new TextView(context);
                row.setText(items[i]);
                row.setTextColor(textColor);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(48, 40, 48, 40);
                row.setCompoundDrawablePadding(32);
                if (icons != null && i < icons.length) row.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
                row.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (listener != null) listener.onClick(dialog, which);
                });
                list.addView(row);
            }
            dialog.setContentView(list);
            dialog.show();
            return dialog;
        }
    }
}
