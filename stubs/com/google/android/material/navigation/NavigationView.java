// Stand-in for Material's NavigationView: a vertical drawer panel with a header area and one
// clickable row per item of the menu that the layout's app:menu attribute names.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.util.Helpers;

/**
 * The library's NavigationView is a frame that lists its menu in a RecyclerView; this stub stacks
 * a header and plain rows in a vertical LinearLayout.
 */
public class NavigationView extends LinearLayout {
    /** Told when a menu row is clicked. */
    public interface a_2 {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public final c.e.a.c.a0.h_2 h = new c.e.a.c.a0.h_2();
    public final Menu menu;
    public a_2 listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (getBackground() == null) setBackgroundColor(Color.WHITE);

        h.t = dp(8);
        h.c_4 = new LinearLayout(context);
        h.c_4.setOrientation(VERTICAL);
        View header = new View(context);
        // The header is always a blank 24dp view, because this stub ignores app:headerLayout,
        // which the library inflates into the header area.
        h.c_4.addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, dp(24)));
        addView(h.c_4, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout menuView = new LinearLayout(context);
        menuView.setOrientation(VERTICAL);
        h.b_4 = menuView;
        addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        menu = new PopupMenu(context, this).getMenu();
        int menuRes = menuResource(context, attrs);
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        // Rows are built once here, skipping items hidden at inflation, so later changes to the
        // menu do not show, unlike the library.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(Color.DKGRAY);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(dp(24));
            row.setClickable(true);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener's return value is ignored here, while in the library true marks
                    // the clicked item as checked.
                    if (listener != null) listener.onNavigationItemSelected(item);
                }
            });
            menuView.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setNavigationItemSelectedListener(a_2 listener) {
        this.listener = listener;
    }

    /** The menu resource named by the layout's app:menu attribute, or 0. */
    public static int menuResource(Context context, AttributeSet attrs) {
        if (attrs == null) return 0;
        int attrId = context.getResources().getIdentifier("menu", "attr", context.getPackageName());
        int menuRes = 0;
        if (attrId != 0) {
            TypedArray values = context.obtainStyledAttributes(attrs, new int[] {attrId});
            menuRes = values.getResourceId(0, 0);
            values.recycle();
        }
        if (menuRes == 0) {
            menuRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        }
        return menuRes;
    }

    public int dp(int value) {
        return Helpers.dpToPx(getContext(), value);
    }
}
