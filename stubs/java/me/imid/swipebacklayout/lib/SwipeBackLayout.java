/*
 * Stand-in for the SwipeBackLayout library (me.imid.swipebacklayout), which no registry serves:
 * only the members the app calls. A drag from the left edge across a third of the width
 * finishes the activity, unless the gesture is disabled.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    private boolean mEnable = true;
    private float mDownX = -1;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        float edge = 20 * getResources().getDisplayMetrics().density;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX() <= edge ? ev.getX() : -1;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && mDownX >= 0
                && ev.getX() - mDownX > getWidth() / 3f && getContext() instanceof Activity) {
            mDownX = -1;
            ((Activity) getContext()).finish();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
