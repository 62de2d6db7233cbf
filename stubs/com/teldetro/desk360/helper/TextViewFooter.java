/*
 * Stand-in for com.teldetro.desk360.helper.TextViewFooter, the SDK's footer text under the ticket list: a plain
 * TextView so that the checked-in Desk360 bindings can cast to it.
 */
package com.teldetro.desk360.helper;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

public class TextViewFooter extends TextView {
    public TextViewFooter(Context context) {
        super(context);
    }

    public TextViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
