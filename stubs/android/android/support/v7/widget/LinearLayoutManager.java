// Stand-in for the support library's LinearLayoutManager: holds the orientation of a RecyclerView's row.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    final int orientation;

    /**
     * reverseLayout is ignored here, unlike the support library, which lays the items out in
     * reverse.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
