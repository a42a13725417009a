package ru.evtatia.sdk.gui.widgetV2.image;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

/**
 * Base of the kit's icon views: an image with an optional tint, a badge drawn at its bottom end
 * corner and a notification badge drawn at its top end corner.
 */
public abstract class AbstractIconImageView extends AppCompatImageView {

    @Nullable
    private Drawable badge;
    @Nullable
    private Drawable notifyBadge;
    @Nullable
    private ColorStateList imageTintColor;

    public AbstractIconImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public Drawable getImage() {
        return getDrawable();
    }

    public void setImage(@Nullable Drawable image) {
        setImageDrawable(image);
    }

    @Nullable
    public ColorStateList getImageTintColor() {
        return imageTintColor;
    }

    public void setImageTintColor(@Nullable ColorStateList color) {
        imageTintColor = color;
        ImageViewCompat.setImageTintList(this, color);
    }

    @Nullable
    public Drawable getBadge() {
        return badge;
    }

    public void setBadge(@Nullable Drawable badge) {
        this.badge = badge;
        invalidate();
    }

    @Nullable
    public Drawable getNotifyBadge() {
        return notifyBadge;
    }

    public void setNotifyBadge(@Nullable Drawable notifyBadge) {
        this.notifyBadge = notifyBadge;
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        int saved = canvas.save();
        clipImage(canvas);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
        if (badge != null) {
            drawCorner(canvas, badge, getHeight() - badgeHeight(badge));
        }
        if (notifyBadge != null) {
            drawCorner(canvas, notifyBadge, 0);
        }
    }

    /** Clips the canvas to the image's shape before the image is drawn; the badges are drawn unclipped. */
    protected void clipImage(@NonNull Canvas canvas) {
    }

    private int badgeHeight(@NonNull Drawable drawable) {
        int height = drawable.getIntrinsicHeight();
        return height > 0 ? height : getHeight() / 3;
    }

    private void drawCorner(@NonNull Canvas canvas, @NonNull Drawable drawable, int top) {
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth() / 3;
        drawable.setBounds(getWidth() - width, top, getWidth(), top + badgeHeight(drawable));
        drawable.draw(canvas);
    }
}
