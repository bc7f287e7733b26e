package androidx.recyclerview.widget;

/**
 * Stand-in for the RecyclerView library's linear layout manager: it only holds the orientation.
 */
public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;

    public final int orientation;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
