package com.cynorel.movinglife.view.Ruler.InnerRulers;

import android.content.Context;

import com.cynorel.movinglife.view.Ruler.BooheeRuler;

/**
 * Horizontal ruler: the scale lines hang from the top edge, like a tape measure.
 */
public class TapeRuler extends InnerRuler {
    public TapeRuler(Context context, BooheeRuler parent) {
        super(context, parent, true, true);
    }
}
