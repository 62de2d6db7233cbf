/*
 * Stand-in for com.teldetro.desk360.helper.Desk360Loading, the SDK's loading indicator: a plain
 * ProgressBar so that the checked-in Desk360 bindings can cast to it.
 */
package com.teldetro.desk360.helper;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ProgressBar;

public class Desk360Loading extends ProgressBar {
    public Desk360Loading(Context context) {
        super(context);
    }

    public Desk360Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Desk360Loading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
