// Stand-in for the resource class of Fragmentation (me.yokeyword:fragmentationx), which the registry does
// not serve; its drawables live in the app's res.
package me.yokeyword.fragmentation;

public final class R {

    public static final class drawable {
        public static final int fragmentation_ic_stack = com.cynorel.movinglife.R.drawable.fragmentation_ic_stack;
    }
}
