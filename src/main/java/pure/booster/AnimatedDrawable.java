/*
 * Drawable that is also Animatable; subclasses must take an opacity level and report whether they
 * are animating.
 */
package pure.booster;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Base class for animated drawables.
 */
public abstract class AnimatedDrawable extends Drawable implements Animatable {

    public abstract void setOpacityLevel(int opacityLevel);

    public abstract boolean isAnimating();
}
