package com.cynorel.movinglife.view.Ruler.InnerRulers;

import android.content.Context;

import com.cynorel.movinglife.view.Ruler.BooheeRuler;

/**
 * Horizontal ruler: the scale lines hang from the top edge.
 */
public class TopHeadRuler extends InnerRuler {
    public TopHeadRuler(Context context, BooheeRuler parent) {
        super(context, parent, true, true);
    }
}
