// Stand-in for AndroidX LinearLayoutManager: the items of a RecyclerView in one column (the app
// only asks for a vertical, not reversed list).
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
    }

    @Override
    public int columns() {
        return 1;
    }
}
