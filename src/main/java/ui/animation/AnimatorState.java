/*
 * Holds an animator update listener plus a horizontal and a vertical scale, both starting at 1.0
 * and writable by subclasses and the package.
 */
package ui.animation;

import android.animation.ValueAnimator;

public class AnimatorState {
    private ValueAnimator.AnimatorUpdateListener listener;
    protected float scaleX = 1.0f;
    protected float scaleY = 1.0f;

    public AnimatorState(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }
}
