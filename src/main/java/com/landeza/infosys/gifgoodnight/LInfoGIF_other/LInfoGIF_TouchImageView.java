/*
 * A plain image view for pager pages; canScrollHorizontallyFroyo passes the direction to the
 * platform's canScrollHorizontally and returns its answer.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image page of LInfoGIF_ExtendedViewPager.
 */
public class LInfoGIF_TouchImageView extends AppCompatImageView {

    public LInfoGIF_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean canScrollHorizontallyFroyo(int direction) {
        return canScrollHorizontally(direction);
    }
}
