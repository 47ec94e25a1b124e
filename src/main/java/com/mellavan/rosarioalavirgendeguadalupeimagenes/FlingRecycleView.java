/*
 * Halves both fling velocities before RecyclerView handles them, and the int cast truncates toward
 * zero, so 1501 px/s becomes 750 and -3 becomes -1.
 */
package com.mellavan.rosarioalavirgendeguadalupeimagenes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

// A RecyclerView whose flings travel a fraction of the usual distance.
public class FlingRecycleView extends RecyclerView {
    private static final float FLING_SCALE = 0.5f;

    public FlingRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling((int) (velocityX * FLING_SCALE), (int) (velocityY * FLING_SCALE));
    }
}
