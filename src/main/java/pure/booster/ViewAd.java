/*
 * Base for ads that render as a view, which subclasses supply.
 */
package pure.booster;

import android.view.View;

/**
 * An ad that can be shown as a view; null when it has none to show.
 */
public abstract class ViewAd extends BaseAd {
    public abstract View getAdView();
}
