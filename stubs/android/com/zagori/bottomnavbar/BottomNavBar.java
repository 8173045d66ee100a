// Stand-in for com.zagori.bottomnavbar (not served by a registry): shows the items of the menu named by
// app:menu as tabs and reports taps to its listener.
package com.zagori.bottomnavbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavBar extends LinearLayout {

    public interface OnBottomNavigationListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnBottomNavigationListener listener;

    public BottomNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
        int menuRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        if (menuRes != 0) new PopupMenu(context, this).getMenuInflater().inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView tab = new TextView(context);
            tab.setId(item.getItemId());
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(v -> select(item));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setBottomNavigationListener(OnBottomNavigationListener listener) {
        this.listener = listener;
    }

    public void setSelected(int menuItemId) {
        MenuItem item = menu.findItem(menuItemId);
        if (item != null) select(item);
    }

    private void select(MenuItem item) {
        if (listener != null && !listener.onNavigationItemSelected(item)) return;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(tab.getId() == item.getItemId() ? Color.rgb(25, 90, 200) : Color.DKGRAY);
        }
    }
}
