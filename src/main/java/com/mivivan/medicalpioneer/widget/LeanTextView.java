package com.mivivan.medicalpioneer.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A tag label (such as "adopted") drawn tilted.
 */
public class LeanTextView extends AppCompatTextView {

    public LeanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRotation(-30);
    }
}
