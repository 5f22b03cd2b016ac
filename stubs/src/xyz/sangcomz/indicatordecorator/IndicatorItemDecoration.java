/*
 * Stand-in for IndicatorDecorator (not served by any registry), written from the app's calls.
 * Draws one dot per item of a horizontal RecyclerView (or ViewPager2) in a strip below the items,
 * the dot of the current (fully shown) item in the active colour; the strip keeps topOffset pixels
 * of gap above it. Dots run right to left in a right-to-left layout.
 */
package xyz.sangcomz.indicatordecorator;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import xyz.sangcomz.indicatordecorator.shape.CircleIndicator;

public class IndicatorItemDecoration extends RecyclerView.ItemDecoration {
    private CircleIndicator mShape = new CircleIndicator();
    private int mTopOffset = 0;

    public void setIndicatorShape(CircleIndicator shape) {
        if (shape != null) mShape = shape;
    }

    public void setTopOffset(int topOffset) {
        mTopOffset = topOffset;
    }

    private static float dp(View v, float dp) {
        return dp * v.getResources().getDisplayMetrics().density;
    }

    private static float stripHeight(View v) {
        return dp(v, 8f) + dp(v, 16f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = mTopOffset + (int) stripHeight(parent);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) return;
        int active = 0;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
            active = lm.findFirstCompletelyVisibleItemPosition();
            if (active == RecyclerView.NO_POSITION) active = lm.findFirstVisibleItemPosition();
        }
        float radius = dp(parent, 4f), spacing = dp(parent, 8f);
        float total = count * 2 * radius + (count - 1) * spacing;
        float startX = (parent.getWidth() - total) / 2f + radius;
        float cy = parent.getHeight() - stripHeight(parent) / 2f;
        boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < count; i++) {
            int column = rtl ? count - 1 - i : i;
            mShape.draw(c, startX + column * (2 * radius + spacing), cy, radius, i == active);
        }
    }
}
