package com.cynorel.movinglife.view.Ruler.InnerRulers;

import android.content.Context;

import com.cynorel.movinglife.view.Ruler.BooheeRuler;

/**
 * Horizontal ruler: the scale lines rise from the bottom edge.
 */
public class BottomHeadRuler extends InnerRuler {
    public BottomHeadRuler(Context context, BooheeRuler parent) {
        super(context, parent, true, false);
    }
}
