// Stand-in for AndroidX StaggeredGridLayoutManager: the items of a RecyclerView in spanCount
// columns (vertical), filled row by row.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public int spanCount;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
    }

    /** Sets the number of columns; a RecyclerView using this manager lays its items out again. */
    public void z1(int spanCount) {
        if (this.spanCount == spanCount)
            return;
        this.spanCount = spanCount;
        if (recyclerView != null)
            recyclerView.rebuild();
    }

    @Override
    public int columns() {
        return spanCount;
    }
}
