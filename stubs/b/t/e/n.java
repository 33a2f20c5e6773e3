// Stand-in for AndroidX ItemTouchHelper: swipes the items of a RecyclerView sideways. A touch that
// goes down on an item and then moves sideways beyond the touch slop, in a direction that
// callback.i(rv, holder) allows (4 = left, 8 = right, in bits 8-15 of the flags), takes the
// gesture. As it moves, callback.f(...) moves the item: called at once on a bare canvas, and
// again on the list's canvas, under the items, whenever the list is drawn. On the up it ends in
// callback.h(holder, direction) when the item moved beyond half its width, and the item is put back in place (translation 0, alpha 1) either way.
package b.t.e;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public class n implements RecyclerView.ItemTouchListener {
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int ACTION_STATE_SWIPE = 1;

    public final g_2 callback;
    public RecyclerView recyclerView;

    // The gesture under way.
    public RecyclerView.b0 holder;
    public boolean swiping;
    public float startX;
    public float startY;
    public float dX;
    public int swipeDirs;
    /** A canvas drawing nowhere, for moving the item as the finger moves. */
    public final Canvas bareCanvas = new Canvas();

    public n(g_2 callback) {
        this.callback = callback;
    }

    /** Attaches to this RecyclerView. */
    public void i(RecyclerView rv) {
        if (recyclerView != null)
            recyclerView.itemTouchListener = null;
        recyclerView = rv;
        if (rv != null)
            rv.itemTouchListener = this;
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (swiping)
                    return true;
                startX = event.getX();
                startY = event.getY();
                holder = recyclerView.findHolderAt(startX, startY);
                dX = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (holder == null)
                    return false;
                if (holder.e() == RecyclerView.NO_POSITION) {
                    // The list was built again under the finger.
                    finish(0);
                    return false;
                }
                float dx = event.getX() - startX;
                float dy = event.getY() - startY;
                if (!swiping) {
                    int slop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
                    if (Math.abs(dx) <= slop || Math.abs(dx) <= Math.abs(dy))
                        return false;
                    swipeDirs = (callback.i(recyclerView, holder) >> 8) & 0xFF;
                    if ((swipeDirs & (dx < 0 ? LEFT : RIGHT)) == 0) {
                        holder = null;
                        return false;
                    }
                    swiping = true;
                    ViewParent parent = recyclerView.getParent();
                    if (parent != null)
                        parent.requestDisallowInterceptTouchEvent(true);
                }
                if ((dx < 0 && (swipeDirs & LEFT) == 0) || (dx > 0 && (swipeDirs & RIGHT) == 0))
                    dx = 0;
                dX = dx;
                // The item follows the finger at once, also where the host never draws (Robolectric);
                // the list's next draw draws it again on its canvas, under the items.
                callback.f(bareCanvas, recyclerView, holder, dX, 0, ACTION_STATE_SWIPE, true);
                recyclerView.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    holder = null;
                    return false;
                }
                boolean swiped = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(dX) > holder.b_4.getWidth() * 0.5f;
                finish(swiped ? (dX < 0 ? LEFT : RIGHT) : 0);
                return true;
            default:
                return swiping;
        }
    }

    /** Ends the gesture: swiped in this direction (0: not swiped), and puts the item back. */
    public void finish(int direction) {
        RecyclerView.b0 swiped = holder;
        holder = null;
        swiping = false;
        dX = 0;
        if (direction != 0 && swiped.e() != RecyclerView.NO_POSITION)
            callback.h(swiped, direction);
        swiped.b_4.setTranslationX(0);
        swiped.b_4.setTranslationY(0);
        swiped.b_4.setAlpha(1);
        recyclerView.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!swiping || holder == null)
            return;
        View item = holder.b_4;
        int[] offset = recyclerView.parentOffset(item);
        int saved = canvas.save();
        canvas.translate(offset[0], offset[1]);
        callback.f(canvas, recyclerView, holder, dX, 0, ACTION_STATE_SWIPE, true);
        canvas.restoreToCount(saved);
    }

    /** SimpleCallback: the directions an item may be dragged (unused here) and swiped. */
    public static abstract class g_2 {
        /** Default movement flags, packed as ItemTouchHelper does: swipe bits at 8, drag at 16. */
        public int d;

        public g_2(int dragDirs, int swipeDirs) {
            d = (swipeDirs | dragDirs) | swipeDirs << 8 | dragDirs << 16;
        }

        /** Movement flags of this item; 0: it does not move. */
        public int i(RecyclerView recyclerView, RecyclerView.b0 viewHolder) {
            return d;
        }

        /** Moved onto target (drag). */
        public abstract boolean g(RecyclerView recyclerView, RecyclerView.b0 viewHolder, RecyclerView.b0 target);

        /** Swiped away in this direction (4 left, 8 right). */
        public abstract void h(RecyclerView.b0 viewHolder, int direction);

        /** Draws the item being moved; by default moves its view by dX, dY. */
        public void f(Canvas canvas, RecyclerView recyclerView, RecyclerView.b0 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            viewHolder.b_4.setTranslationX(dX);
            viewHolder.b_4.setTranslationY(dY);
        }
    }
}
