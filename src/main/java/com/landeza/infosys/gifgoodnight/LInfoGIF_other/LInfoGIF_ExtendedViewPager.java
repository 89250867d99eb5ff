/*
 * Lets the pager keep paging while a zoomable image view is shown, by overriding the check the
 * pager makes before starting a swipe.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Override to allow swiping left and right even if you zoom into image
 */
public class LInfoGIF_ExtendedViewPager extends ViewPager {

    public LInfoGIF_ExtendedViewPager(Context context) {
        super(context);
    }

    public LInfoGIF_ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // For the zoomable image the pager asks that view's own horizontal test, with the drag
        // delta negated, instead of the default child check.
        if (v instanceof LInfoGIF_TouchImageView) {
            return ((LInfoGIF_TouchImageView) v).canScrollHorizontallyFroyo(-dx);
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
