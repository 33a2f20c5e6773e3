// Stand-in for Play services' SignInButton: a clickable frame whose first child is the label.
package com.google.android.gms.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.Helpers;

/**
 * In this stub the button is a coloured frame with a bold text label and no Google logo, unlike
 * the library's button, and it has no setSize.
 */
public class SignInButton extends FrameLayout {
    public static final int COLOR_DARK = 0;
    public static final int COLOR_LIGHT = 1;

    public final TextView label;

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = Helpers.dpToPx(context, 12);
        label = new TextView(context);
        label.setText("Sign in");
        label.setGravity(Gravity.CENTER);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setPadding(padding, padding, padding, padding);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
        setColorScheme(COLOR_LIGHT);
    }

    public void setColorScheme(int scheme) {
        if (scheme == COLOR_DARK) {
            setBackgroundColor(Color.rgb(0x42, 0x85, 0xF4));
            label.setTextColor(Color.WHITE);
        } else {
            setBackgroundColor(Color.WHITE);
            label.setTextColor(Color.DKGRAY);
        }
    }
}
