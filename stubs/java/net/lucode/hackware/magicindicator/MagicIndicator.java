/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the strip of tab titles above a
 * pager. Here a plain horizontal row; CategoryIndicatorDelegate puts the title views into it.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class MagicIndicator extends LinearLayout {

    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
