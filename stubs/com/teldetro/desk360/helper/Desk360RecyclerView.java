/*
 * Stand-in for com.teldetro.desk360.helper.Desk360RecyclerView, the SDK's ticket list: a plain
 * RecyclerView so that the checked-in Desk360 bindings can cast to it.
 */
package com.teldetro.desk360.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class Desk360RecyclerView extends RecyclerView {
    public Desk360RecyclerView(Context context) {
        super(context);
    }

    public Desk360RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Desk360RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
