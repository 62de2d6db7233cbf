/*
 * Stand-in for com.teldetro.desk360.helper.Desk360ConstraintLayout, the SDK's themed ConstraintLayout, the root of its layouts: a plain
 * ConstraintLayout so that the checked-in Desk360 bindings can cast to it.
 */
package com.teldetro.desk360.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class Desk360ConstraintLayout extends ConstraintLayout {
    public Desk360ConstraintLayout(Context context) {
        super(context);
    }

    public Desk360ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Desk360ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
