/*
 * Stand-in for com.teldetro.desk360.helper.Desk360WriteMessageView, the SDK's message field: a plain
 * EditText so that the checked-in Desk360 bindings can cast to it.
 */
package com.teldetro.desk360.helper;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.EditText;

public class Desk360WriteMessageView extends EditText {
    public Desk360WriteMessageView(Context context) {
        super(context);
    }

    public Desk360WriteMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Desk360WriteMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
