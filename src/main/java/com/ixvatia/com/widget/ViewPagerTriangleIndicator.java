/*
 * Draws a white triangle under the tab of the pager's current page, splitting the view's width
 * into one equal tab per page. A page-change listener stores the page position plus its scroll
 * offset and redraws, so the triangle slides between tabs during a swipe. Until
 * setViewPagerWithIndicator is called, nothing is drawn.
 */
package com.ixvatia.com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A small triangle under the tab of the pager's current page, sliding as the pages scroll.
 */
public class ViewPagerTriangleIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private ViewPager mViewPager;
    private float mPosition;

    public ViewPagerTriangleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    public void setViewPagerWithIndicator(ViewPager viewPager) {
        mViewPager = viewPager;
        // Starting from the current item places the triangle correctly before any scroll event
        // arrives.
        mPosition = viewPager.getCurrentItem();
        // Each call adds another listener and none is removed, so calling this twice leaves two
        // listeners writing the same position.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Halfway from page 1 to page 2 gives 1.5.
                mPosition = position + positionOffset;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pager, no adapter or no pages there is nothing to draw, and the division below
        // cannot hit zero.
        if (mViewPager == null || mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() == 0) {
            return;
        }
        float tab = getWidth() / (float) mViewPager.getAdapter().getCount();
        // With a 300 px width and 3 pages a tab is 100 px, and position 1.5 puts the centre at 100
        // x 2.0 = 200.
        float center = tab * (mPosition + 0.5f);
        // Half the base equals the view height, so the triangle is twice as wide as it is tall,
        // with its base on the bottom edge and its tip at the top.
        float half = getHeight();
        mPath.reset();
        mPath.moveTo(center - half, getHeight());
        mPath.lineTo(center + half, getHeight());
        mPath.lineTo(center, 0);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
