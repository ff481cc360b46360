// Stand-in for Fragmentation's (me.yokeyword:fragmentationx) DefaultVerticalAnimator, which the registry does
// not serve: the default fragment animation (fading in and out).
package me.yokeyword.fragmentation.anim;

public class DefaultVerticalAnimator extends FragmentAnimator {

    public DefaultVerticalAnimator() {
        super(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
