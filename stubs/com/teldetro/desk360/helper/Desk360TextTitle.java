/*
 * Stand-in for com.teldetro.desk360.helper.Desk360TextTitle, the SDK's title text: a plain
 * TextView so that the checked-in Desk360 bindings can cast to it.
 */
package com.teldetro.desk360.helper;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

public class Desk360TextTitle extends TextView {
    public Desk360TextTitle(Context context) {
        super(context);
    }

    public Desk360TextTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Desk360TextTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
