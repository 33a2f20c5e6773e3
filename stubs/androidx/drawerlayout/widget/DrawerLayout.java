// Stand-in for AndroidX DrawerLayout: a FrameLayout whose children with a horizontal
// layout_gravity (e.g. start) are drawers, GONE while closed and VISIBLE on top while open.
// The other child (the content) fills the layout.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    /** Drawer listeners; may be null until one is added. */
    public List<DrawerListener> u;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface DrawerListener {
        void onDrawerSlide(View drawer, float slideOffset);

        void onDrawerOpened(View drawer);

        void onDrawerClosed(View drawer);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (edgeOf(child) != 0) {
            child.setVisibility(View.GONE);
        }
    }

    /** The drawer child at the edge that gravity names (such as Gravity.START), or null. */
    public View findDrawerWithGravity(int gravity) {
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (edge != 0 && edgeOf(child) == edge) {
                return child;
            }
        }
        return null;
    }

    /** Whether the drawer is open. */
    public boolean n(View drawer) {
        return drawer.getVisibility() == View.VISIBLE;
    }

    /**
     * A gravity with no matching drawer does nothing in this stub, unlike AndroidX DrawerLayout,
     * which throws IllegalArgumentException; closeDrawer(int) acts the same way.
     */
    public void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer != null) {
            openDrawer(drawer);
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer != null) {
            closeDrawer(drawer);
        }
    }

    /**
     * The drawer opens at once, and listeners get the full slide and the opened call before this
     * returns, unlike AndroidX, which animates by default and reports these as the animation runs.
     */
    public void openDrawer(View drawer) {
        if (n(drawer)) {
            return;
        }
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
        requestLayout();
        invalidate();
        for (DrawerListener listener : listeners()) {
            listener.onDrawerSlide(drawer, 1.0F);
            listener.onDrawerOpened(drawer);
        }
    }

    public void closeDrawer(View drawer) {
        if (!n(drawer)) {
            return;
        }
        drawer.setVisibility(View.GONE);
        requestLayout();
        invalidate();
        for (DrawerListener listener : listeners()) {
            listener.onDrawerSlide(drawer, 0.0F);
            listener.onDrawerClosed(drawer);
        }
    }

    private List<DrawerListener> listeners() {
        return u == null ? new ArrayList<DrawerListener>() : new ArrayList<>(u);
    }

    private int edgeOf(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (!(params instanceof FrameLayout.LayoutParams)) {
            return 0;
        }
        int gravity = ((FrameLayout.LayoutParams) params).gravity;
        if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return edge == Gravity.LEFT || edge == Gravity.RIGHT ? edge : 0;
    }
}
