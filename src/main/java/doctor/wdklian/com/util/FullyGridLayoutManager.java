/*
 * A grid layout manager that never scrolls vertically by itself, so an enclosing scroll view takes
 * the vertical drags.
 */
package doctor.wdklian.com.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 类描述：在 ScrollView / NestedScrollView 中也能完整显示所有行的 GridLayoutManager：
 * RecyclerView 为 wrap_content 时依靠自动测量（autoMeasure）算出全部行高，自身不再纵向滚动
 */

public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * The arguments go unchanged to GridLayoutManager: the span count, the orientation and whether
     * items are laid out from the end.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
