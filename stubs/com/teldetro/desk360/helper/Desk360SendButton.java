/*
 * Stand-in for com.teldetro.desk360.helper.Desk360SendButton, the SDK's themed button: a plain
 * Button so that the checked-in Desk360 bindings can cast to it.
 */
package com.teldetro.desk360.helper;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.Button;

public class Desk360SendButton extends Button {
    public Desk360SendButton(Context context) {
        super(context);
    }

    public Desk360SendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Desk360SendButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
