/*
 * Handles the result of a PixelCopy request. When the copy succeeded, it draws the copied bitmap
 * onto the held canvas at the offset stored in pixels[0] and pixels[1]. On every result it passes
 * a Boolean success flag to the callback and then shuts down the handler thread.
 */
package app.render.capture;

import kotlin.jvm.functions.Function1;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.HandlerThread;
import android.view.PixelCopy;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener{
    public final Canvas canvas;
    public final Bitmap bitmap;
    public final int[] pixels;
    public final Function1<Object, Object> callback;
    public final HandlerThread handlerThread;

    public PixelCopyCallback(Canvas canvas, Bitmap bitmap, int[] pixels, Function1<Object, Object> callback, HandlerThread handlerThread) {
        this.canvas = canvas;
        this.bitmap = bitmap;
        this.pixels = pixels;
        this.callback = callback;
        this.handlerThread = handlerThread;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        Canvas canvas1 = this.canvas;
        int[] pixels = this.pixels;
        Function1<Object, Object> callback = this.callback;
        HandlerThread thread = this.handlerThread;
        // Only PixelCopy.SUCCESS draws; any other result leaves the canvas untouched.
        if (result == PixelCopy.SUCCESS) {
            // pixels must hold at least two entries; for example, {40, 120} places the bitmap's
            // top-left corner at (40.0, 120.0) on the canvas.
            float x = (float)pixels[0];
            float y = (float)pixels[1];
            canvas1.drawBitmap(this.bitmap, x, y, null);
        }
        // The callback runs for failed copies too, and always before the thread is told to quit.
        callback.invoke(result == PixelCopy.SUCCESS);
        // quitSafely lets messages that are already due finish and then stops the looper, so this
        // HandlerThread can't deliver further copies.
        thread.quitSafely();
    }
}
