/*
 * A vertical card built in code, with the title above the description and the description above a
 * full-width horizontal progress bar. The bar's maximum is 100, so progress values are whole
 * percentages. setProgress turns a fraction from 0 to 1 into that scale and then either jumps
 * there or animates there from the bar's current value.
 */
package pure.booster;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A status card: a title (e.g. "66%"), a description ("RAM") and a progress bar out of 100.
 */
public class StatusCard extends LinearLayout {
    private final TextView title;
    private final TextView desc;
    private final ProgressBar bar;

    public StatusCard(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        desc = new TextView(context);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        addView(title);
        addView(desc);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDesc(String text) {
        desc.setText(text);
    }

    /** 1 is the large card, 2 the small one. */
    public void setType(int type) {
        // Any type other than 1 gets the small sizes, e.g. 0 or 3 both give 24 sp for the title
        // and 12 sp for the description.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 1 ? 40 : 24);
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 1 ? 16 : 12);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setProgress(float fraction, boolean animate) {
        // Rounds to the nearest percent, e.g. 0.666f gives 67. No clamping happens here.
        int target = Math.round(fraction * 100);
        if (!animate) {
            bar.setProgress(target);
            return;
        }
        // The animation starts from whatever value the bar holds now, so repeated calls continue
        // from where the last one left off. ValueAnimator's default duration applies.
        ValueAnimator animator = ValueAnimator.ofInt(bar.getProgress(), target);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bar.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Always jumps straight to the value, without animation.
     */
    public void setCurrentProgress(float fraction) {
        setProgress(fraction, false);
    }
}
