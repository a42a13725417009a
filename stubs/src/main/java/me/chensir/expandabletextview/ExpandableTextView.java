/*
 * Stand-in for ExpandableTextView (me.chensir.expandabletextview), which no registry here serves:
 * the plain text view that the app's layouts and bindings use it as (the bindings set its text).
 */
package me.chensir.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
