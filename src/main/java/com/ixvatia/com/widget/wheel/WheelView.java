/*
 * Shows a column of adapter texts with one current item in a middle band, held as currentItem plus
 * a pixel offset from that item's resting place. Every movement goes through scrollBy, which turns
 * an offset beyond half an item into index steps, wrapping when cyclic and stopping at the ends
 * otherwise. Touches reach a GestureDetector: a drag feeds scrollBy directly, and a fling starts
 * the Scroller, whose per-frame deltas the animation runnable feeds to scrollBy. When a fling
 * ends, or a finger lifts without one, snap runs the Scroller over -offset so the column comes to
 * rest aligned.
 */
package com.ixvatia.com.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * A wheel picker: its items stand in a column, a few of them visible, and the one in the middle
 * band is the current item. A drag scrolls the column, a fling keeps it turning, and when it comes
 * to rest it snaps so that one item sits in the band. A cyclic wheel wraps around its ends.
 */
public class WheelView extends View {

    /**
     * Length of the snap animation in milliseconds, as Scroller.startScroll takes it.
     */
    private static final int SNAP_DURATION = 200;

    private ArrayWheelAdapter adapter;
    private boolean cyclic;
    /**
     * Sets both the measured height (visibleItems rows) and how many rows onDraw paints on each
     * side of the band.
     */
    private int visibleItems = 5;
    /**
     * Stays within 0 to count-1: scrollBy steps it by modulo or stops at the ends, and setAdapter
     * resets it to 0.
     */
    private int currentItem;
    /** How far, in pixels, the column is moved from currentItem's place (down is positive). */
    private int offset;

    /**
     * Fixed at 40 dp rounded to whole pixels; at density 3 that is 120 px, so a drag of more than
     * 60 px passes to the next item.
     */
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Scroller position already applied; fling and snap both start the Scroller at y 0, so this is
     * reset to 0 before each and run() applies only the difference.
     */
    private int lastScrollY;
    /**
     * True while a fling's frames run: it stops ACTION_UP from snapping at once and makes the end
     * of the fling call snap; snap clears it so its own end does not snap again.
     */
    private boolean flinging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density + 0.5f);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(15 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.parseColor("#111111"));
        centerPaint.setTextSize(17 * density);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(density);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running fling or snap so the finger takes over, and clears
                // flinging so that lifting without a fling snaps; returning true keeps the
                // detector receiving the gesture.
                scroller.forceFinished(true);
                flinging = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so it is negated: dragging down
                // by 30 px adds 30 to offset.
                scrollBy((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                flinging = true;
                // Only the vertical axis moves, from 0, with bounds so wide that friction rather
                // than range ends the run.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                startTurning();
                return true;
            }
        });
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * The index of the item in the middle band (the nearest one while the wheel still turns).
     */
    public int getCurrentItem() {
        return currentItem;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Moves the column by dy pixels, passing the middle band from item to item. */
    private void scrollBy(int dy) {
        // With no items there is nothing to move, and the modulo below would divide by zero.
        int count = count();
        if (count == 0) {
            return;
        }
        offset += dy;
        // Example with itemHeight 120: offset 0, currentItem 3 and dy 200 give offset 200, then
        // item 2 with 80, then item 1 with -40, where both loops stop.
        while (offset > itemHeight / 2) {
            if (!cyclic && currentItem == 0) {
                // At the first item of a non-cyclic wheel the column can be pulled at most half an
                // item past it.
                offset = Math.min(offset, itemHeight / 2);
                break;
            }
            // Adding count before the modulo keeps it non-negative, so item 0 wraps to count-1.
            currentItem = (currentItem - 1 + count) % count;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2) {
            if (!cyclic && currentItem == count - 1) {
                offset = Math.max(offset, -itemHeight / 2);
                break;
            }
            currentItem = (currentItem + 1) % count;
            offset += itemHeight;
        }
        invalidate();
    }

    /** Turns the wheel until the current item sits in the middle band. */
    private void snap() {
        if (offset != 0) {
            lastScrollY = 0;
            flinging = false;
            // The Scroller runs y from 0 to -offset; each frame's delta through scrollBy brings
            // offset to 0, e.g. an offset of 45 is undone by a 45 px move up.
            scroller.startScroll(0, 0, 0, -offset, SNAP_DURATION);
            startTurning();
        }
    }

    /** Runs the turning once per frame (one chain at a time). */
    private void startTurning() {
        // Dropping any pending frame first keeps a single chain of frames, so a new fling or snap
        // does not run alongside the old one.
        removeCallbacks(animation);
        postOnAnimation(animation);
    }

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollY);
            lastScrollY = y;
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (flinging) {
                snap();
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector runs first because onFling, seen on ACTION_UP, sets flinging; a drag
        // released without a fling snaps here, while a fling snaps later from run().
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
            snap();
        }
        return handled || action == MotionEvent.ACTION_UP;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example 5 rows of 120 px ask for 600 px plus padding, kept within the parent's
        // limits by resolveSize.
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        // One extra row on each side draws rows sliding in at the edges: 5 visible rows draw i
        // from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // Maps any index into the list: with count 10, index -1 becomes 9.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight + offset;
            // Only a row whose centre lies within half an item of the band centre gets the larger
            // dark paint.
            Paint paint = Math.abs(rowCenter - centerY) < itemHeight / 2f ? centerPaint : textPaint;
            // ascent is negative and descent positive, so subtracting their mean centres the text
            // vertically on rowCenter.
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(adapter.getItem(index), centerX, baseline, paint);
        }
    }
}
