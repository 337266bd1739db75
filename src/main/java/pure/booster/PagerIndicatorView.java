/*
 * Builds one dot per page from the pager's adapter and keeps the current page's dot highlighted by
 * listening for page changes.
 */
package pure.booster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One dot per page of a ViewPager; the current page's dot is selected and fully opaque.
 */
public class PagerIndicatorView extends LinearLayout {
    public PagerIndicatorView(Context context) {
        super(context);
    }

    public void setUpWithViewPager(ViewPager pager) {
        removeAllViews();
        int size = DensityUtils.dp(6f);
        // The adapter must already be set, and the page count is read only now, so a later change
        // in count needs another call.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.DKGRAY);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            // Half the dot size goes on each side, so 6dp dots with 3dp margins sit 6dp apart.
            params.leftMargin = params.rightMargin = size / 2;
            addView(view, params);
        }
        select(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position with no dot leaves every dot dimmed.
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
