// Stand-in for AndroidX RecyclerView: a ScrollView holding a vertical LinearLayout with one view per
// adapter item, created by the adapter's r(...) and bound by its onBindViewHolder, in the layout
// manager's columns (rows of equal-width cells when there is more than one). Everything is built
// again when the adapter's data change (a_6.b()); n(position) binds that one item again. An
// attached ItemTouchHelper (b.t.e.n) sees the touches first and draws under the items.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
    public static final int NO_POSITION = -1;

    /** Holds the item views (one column) or the rows of item views (more columns). */
    public final LinearLayout content;
    /** The holders shown, by adapter position. */
    public final List<b0> holders = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    public Adapter adapter;
    public LayoutManager layoutManager;
    public boolean hasFixedSize;
    /** Set by ItemTouchHelper.i(this). */
    public ItemTouchListener itemTouchListener;
    /** Position that o0 is to show once the items are laid out. */
    public int pendingScrollPosition = NO_POSITION;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(Adapter newAdapter) {
        if (adapter != null)
            adapter.a_6.recyclerViews.remove(this);
        adapter = newAdapter;
        if (adapter != null)
            adapter.a_6.recyclerViews.add(this);
        rebuild();
    }

    public void setLayoutManager(LayoutManager manager) {
        if (layoutManager != null)
            layoutManager.recyclerView = null;
        layoutManager = manager;
        if (layoutManager != null)
            layoutManager.recyclerView = this;
        rebuild();
    }

    public void setHasFixedSize(boolean fixedSize) {
        hasFixedSize = fixedSize;
    }

    /** Scrolls so that the item at this position is at the top. */
    public void o0(int position) {
        pendingScrollPosition = position;
        if (isLaidOut() && !isLayoutRequested())
            scrollToPending();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollToPending();
    }

    public void scrollToPending() {
        int position = pendingScrollPosition;
        pendingScrollPosition = NO_POSITION;
        if (position < 0 || position >= holders.size())
            return;
        View item = holders.get(position).b_4;
        scrollTo(0, item.getTop() + parentOffset(item)[1]);
    }

    /** Creates and binds a view for every item, in the layout manager's columns. */
    @SuppressWarnings("unchecked")
    public void rebuild() {
        for (b0 holder : holders)
            holder.position = NO_POSITION;
        holders.clear();
        content.removeAllViews();
        if (adapter == null || layoutManager == null)
            return;
        int columns = Math.max(1, layoutManager.columns());
        int count = adapter.getItemCount();
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            b0 holder = adapter.r(this, 0);
            holder.position = i;
            holders.add(holder);
            adapter.onBindViewHolder(holder, i);
            View item = holder.b_4;
            LinearLayout.LayoutParams params = cellParams(item.getLayoutParams());
            if (columns == 1) {
                content.addView(item, params);
            } else {
                if (i % columns == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setWeightSum(columns);
                    content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                params.width = 0;
                params.weight = 1;
                row.addView(item, params);
            }
        }
    }

    public static LinearLayout.LayoutParams cellParams(ViewGroup.LayoutParams params) {
        if (params instanceof ViewGroup.MarginLayoutParams)
            return new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
        if (params != null)
            return new LinearLayout.LayoutParams(params);
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Binds the item at this position again. */
    @SuppressWarnings("unchecked")
    public void rebind(int position) {
        if (adapter != null && position >= 0 && position < holders.size())
            adapter.onBindViewHolder(holders.get(position), position);
    }

    /**
     * Where an item's parent (the content, or a row) sits in this view's scrolled content, i.e.
     * in the coordinates of the canvas that dispatchDraw gets: {left, top}.
     */
    public int[] parentOffset(View item) {
        int[] offset = new int[2];
        View view = (View) item.getParent();
        while (view != null && view != this) {
            View parent = (View) view.getParent();
            offset[0] += view.getLeft() - (parent == this ? 0 : parent.getScrollX());
            offset[1] += view.getTop() - (parent == this ? 0 : parent.getScrollY());
            view = parent;
        }
        return offset;
    }

    /** The holder whose item view is under this point of this view (touch coordinates), or null. */
    public b0 findHolderAt(float x, float y) {
        for (b0 holder : holders) {
            View item = holder.b_4;
            if (item.getParent() == null || item.getVisibility() != View.VISIBLE)
                continue;
            int[] offset = parentOffset(item);
            float itemX = x + getScrollX() - offset[0];
            float itemY = y + getScrollY() - offset[1];
            if (itemX >= item.getLeft() && itemX < item.getRight() && itemY >= item.getTop() && itemY < item.getBottom())
                return holder;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (itemTouchListener != null && itemTouchListener.onTouch(event))
            return true;
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemTouchListener != null && itemTouchListener.onTouch(event))
            return true;
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn first, so that it lies under the items.
        if (itemTouchListener != null)
            itemTouchListener.onDraw(canvas);
        super.dispatchDraw(canvas);
    }

    /** Sees every touch of the list before the items do, and draws under them. */
    public interface ItemTouchListener {
        /** True takes the gesture from the items (they get a cancel) and keeps it. */
        boolean onTouch(MotionEvent event);

        /** The canvas is in this view's content coordinates. */
        void onDraw(Canvas canvas);
    }

    /** ViewHolder: an item view and the adapter position it is bound to. */
    public static abstract class b0 {
        public final View b_4;
        int position = NO_POSITION;

        public b0(View itemView) {
            b_4 = itemView;
        }

        /** The adapter position, or NO_POSITION when the holder is not shown. */
        public int e() {
            return position;
        }
    }

    /** The adapter base. */
    public static abstract class Adapter<VH extends b0> {
        public final AdapterDataObservable a_6 = new AdapterDataObservable();

        public abstract VH r(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** The item at this position changed: it is bound again. */
        public void n(int position) {
            a_6.itemChanged(position);
        }
    }

    /** The RecyclerViews that show an adapter. */
    public static class AdapterDataObservable {
        public final List<RecyclerView> recyclerViews = new ArrayList<>();

        /** The data changed: every RecyclerView showing the adapter builds its items again. */
        public void b() {
            for (RecyclerView recyclerView : new ArrayList<>(recyclerViews))
                recyclerView.rebuild();
        }

        public void itemChanged(int position) {
            for (RecyclerView recyclerView : new ArrayList<>(recyclerViews))
                recyclerView.rebind(position);
        }
    }

    /** The layout manager base: says in how many columns the items sit. */
    public static abstract class LayoutManager {
        public RecyclerView recyclerView;

        public abstract int columns();
    }
}
