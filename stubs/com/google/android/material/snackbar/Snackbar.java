// Stand-in for Material's Snackbar: a short message bar at the bottom of the screen that holds
// the anchor, shown for a while and then removed.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.util.Helpers;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    /** The snackbar's view; child 0 is its SnackbarContentLayout. */
    public final ViewGroup c_4;
    /** Whether an action is set. */
    public boolean r;
    public final ViewGroup parent;
    public final int duration;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        int padding = Helpers.dpToPx(context, 12);
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(0x32, 0x32, 0x32));
        view.setPadding(padding, padding / 2, padding / 2, padding / 2);
        view.setClickable(true);
        SnackbarContentLayout content = new SnackbarContentLayout(context);
        content.getMessageView().setText(text);
        view.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        c_4 = view;
    }

    /** Makes a snackbar for the screen that holds the anchor. */
    public static Snackbar h(View anchor, CharSequence text, int duration) {
        ViewGroup parent = findParent(anchor);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        return new Snackbar(parent, text, duration);
    }

    /** The screen's content view above the anchor, or else the outermost FrameLayout above it. */
    public static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) return (ViewGroup) view;
                fallback = (ViewGroup) view;
            }
            ViewParent next = view.getParent();
            view = next instanceof View ? (View) next : null;
        }
        return fallback;
    }

    /** Shows the snackbar at the bottom of its parent; it goes away after its duration. */
    public void i() {
        if (c_4.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            parent.addView(c_4, params);
        }
        handler.removeCallbacks(dismissTask);
        if (duration == LENGTH_SHORT) {
            handler.postDelayed(dismissTask, 1500);
        } else if (duration == LENGTH_LONG) {
            handler.postDelayed(dismissTask, 2750);
        } else if (duration > 0) {
            handler.postDelayed(dismissTask, duration);
        }
    }

    /** Removes the snackbar from the screen. */
    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        ViewParent current = c_4.getParent();
        if (current instanceof ViewGroup) ((ViewGroup) current).removeView(c_4);
    }
}
