package app.touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.integrations.ScreenshotJob;

import java.util.ArrayList;

import tracking.OccludingViewInfo;

/**
 * Proxy onTouchListener which records touch event information
 */
public final class TouchListenerWrapper implements View.OnTouchListener
{
    public final View.OnTouchListener delegate;
    public int sourceId;
    
    public TouchListenerWrapper(final int sourceId,
        final View.OnTouchListener delegate) {
        this.delegate = delegate;
        this.sourceId = sourceId;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        try {
            // Action 3 is ACTION_CANCEL; a new gesture after a root touch starts a fresh event
            // list.
            if (motionEvent.getAction() != 3 && ReportUploader.isRootTouch) {
                ReportUploader.touchEvents = new ArrayList<>();
            }
            boolean isRootTouch = true;
            // Action 1 is ACTION_UP; up and cancel events always count as root touches.
            if (motionEvent.getAction() != 1 && motionEvent.getAction() != 3) {
                if (view instanceof ViewGroup) {
                    // Count the ancestors of the view
                    ViewParent parent = view.getParent();
                    int n = 0;
                    while (parent instanceof View) {
                        parent = ((View) parent).getParent();
                        ++n;
                    }
                    // Only a view group with exactly one View ancestor counts as root.
                    if (n != 1) {
                        isRootTouch = false;
                    }
                }
                else {
                    isRootTouch = false;
                }
            }
            ReportUploader.isRootTouch = isRootTouch;
            // Records the touched view's bounds and source for the event list.
            final OccludingViewInfo occludingViewInfo = new OccludingViewInfo(
                view, new Rect());
            occludingViewInfo.sourceId = this.sourceId;
            ScreenshotJob.fillViewInfo(view, occludingViewInfo);
            ReportUploader.touchEvents.add(occludingViewInfo);
        }
        catch (Exception ex) {
            // Recording failures swallow the event without calling the delegate.
            return false;
        }
        if (this.delegate != null) {
            try {
                // Only forward events dispatched directly by View
                final StackTraceElement[] stackTrace = Thread.currentThread()
                    .getStackTrace();
                // Frame 3 is the caller of onTouch; other callers get false instead of delegating.
                if (stackTrace[3].getClassName().equals(View.class.getName())) {
                    return this.delegate.onTouch(view, motionEvent);
                }
            }
            catch (Exception ex) {
            }
        }
        // Also reached when there is no delegate or the stack check throws.
        return false;
    }
}
