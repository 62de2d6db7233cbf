/*
 * Stand-in for com.teldetro.desk360.helper.Desk360SendMessageView, the SDK's send-message icon: a plain
 * ImageView so that the checked-in Desk360 bindings can cast to it.
 */
package com.teldetro.desk360.helper;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ImageView;

public class Desk360SendMessageView extends ImageView {
    public Desk360SendMessageView(Context context) {
        super(context);
    }

    public Desk360SendMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Desk360SendMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
