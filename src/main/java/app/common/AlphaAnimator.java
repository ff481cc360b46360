package app.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * A float animation from one value to another over a duration, reporting each frame's value and
 * its end; the popup uses it to fade the window behind it.
 */
public class AlphaAnimator {

    public interface UpdateListener {
        void onUpdate(float value);
    }

    public interface EndListener {
        void onEnd(Animator animator);
    }

    private ValueAnimator animator;
    private UpdateListener updateListener;
    private EndListener endListener;

    /**
     * Sets up the run; start() plays it. A run still going is cancelled.
     */
    public void animate(float from, float to, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            if (updateListener != null) {
                updateListener.onUpdate((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.onEnd(animation);
                }
            }
        });
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    public void start() {
        if (animator != null) {
            animator.start();
        }
    }
}
