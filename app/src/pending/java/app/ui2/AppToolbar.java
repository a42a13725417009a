package app.ui2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import listener.ToolbarListener;

/**
 * Abstract toolbar base that subclasses extend to receive toolbar listener callbacks.
 */
public abstract class AppToolbar extends Toolbar implements ToolbarListener {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Passes the subclass's context and attributes to the Toolbar constructor.
     */
    protected AppToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
