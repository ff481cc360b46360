// Stand-in for Fragmentation's (me.yokeyword:fragmentationx) DefaultNoAnimator, which the registry does not
// serve: fragment transactions without animation.
package me.yokeyword.fragmentation.anim;

public class DefaultNoAnimator extends FragmentAnimator {

    public DefaultNoAnimator() {
        super(0, 0, 0, 0);
    }
}
