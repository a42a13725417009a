/*
 * Stand-in for MaterialRatingBar (me.zhanghai.android.materialratingbar:library), which no registry
 * here serves: the plain rating bar of AppCompat, which the app's layouts and bindings use it as.
 */
package me.zhanghai.android.materialratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

public class MaterialRatingBar extends AppCompatRatingBar {

    public MaterialRatingBar(Context context) {
        super(context);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
