/*
 * Stand-in for com.teldetro.desk360.helper.Desk360TextIncoming, the SDK's text of an incoming message: a plain
 * TextView so that the checked-in Desk360 bindings can cast to it.
 */
package com.teldetro.desk360.helper;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

public class Desk360TextIncoming extends TextView {
    public Desk360TextIncoming(Context context) {
        super(context);
    }

    public Desk360TextIncoming(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Desk360TextIncoming(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
