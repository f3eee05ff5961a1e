// Stand-in for the support library's GridLayoutManager: rows of spanCount items.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(spanCount);
    }
}
