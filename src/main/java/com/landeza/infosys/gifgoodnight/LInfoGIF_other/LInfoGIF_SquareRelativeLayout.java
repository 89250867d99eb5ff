/*
 * A RelativeLayout that makes itself square by measuring its height under the same constraint as
 * its width.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LInfoGIF_SquareRelativeLayout extends RelativeLayout {

    public LInfoGIF_SquareRelativeLayout( Context context) {
        super(context);
    }

    public LInfoGIF_SquareRelativeLayout( Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LInfoGIF_SquareRelativeLayout( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions ties the height to the width, e.g. an exact
        // 300px width gives a 300x300 layout.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
