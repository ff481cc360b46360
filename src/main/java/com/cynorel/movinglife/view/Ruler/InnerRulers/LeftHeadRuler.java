package com.cynorel.movinglife.view.Ruler.InnerRulers;

import android.content.Context;

import com.cynorel.movinglife.view.Ruler.BooheeRuler;

/**
 * Vertical ruler: the scale lines start at the left edge.
 */
public class LeftHeadRuler extends InnerRuler {
    public LeftHeadRuler(Context context, BooheeRuler parent) {
        super(context, parent, false, true);
    }
}
