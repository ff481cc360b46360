package com.cynorel.movinglife.view.Ruler.InnerRulers;

import android.content.Context;

import com.cynorel.movinglife.view.Ruler.BooheeRuler;

/**
 * Vertical ruler: the scale lines start at the right edge.
 */
public class RightHeadRuler extends InnerRuler {
    public RightHeadRuler(Context context, BooheeRuler parent) {
        super(context, parent, false, false);
    }
}
