/*
 * Stand-in for com.teldetro.desk360.helper.Desk360Toolbar, the SDK's toolbar: a plain
 * Toolbar so that the checked-in Desk360 bindings can cast to it.
 */
package com.teldetro.desk360.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class Desk360Toolbar extends Toolbar {
    public Desk360Toolbar(Context context) {
        super(context);
    }

    public Desk360Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Desk360Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
