/*
 * Stand-in for com.teldetro.desk360.helper.Desk360TextSend, the SDK's text of a sent message: a plain
 * TextView so that the checked-in Desk360 bindings can cast to it.
 */
package com.teldetro.desk360.helper;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

public class Desk360TextSend extends TextView {
    public Desk360TextSend(Context context) {
        super(context);
    }

    public Desk360TextSend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Desk360TextSend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
