/*
 * Stand-in for com.teldetro.desk360.helper.Desk360SendMessageLayoutView, the SDK's box around the message field and its send button: a plain
 * ConstraintLayout so that the checked-in Desk360 bindings can cast to it.
 */
package com.teldetro.desk360.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class Desk360SendMessageLayoutView extends ConstraintLayout {
    public Desk360SendMessageLayoutView(Context context) {
        super(context);
    }

    public Desk360SendMessageLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Desk360SendMessageLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
