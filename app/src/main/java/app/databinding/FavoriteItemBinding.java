/*
 * Binds a favourite tile. The title, the favourite flag and the image URL each have a setter that
 * stores the value, sets its own dirty bit and requests a rebind, while invalidateAll sets bit 0x8
 * to mark everything. executeBindings swaps the flags out under the lock and updates only the
 * views whose inputs changed. The flag picks the icon and overlay backgrounds, the URL decides
 * whether the image or the overlay and title are shown and is loaded into the icon, and the title
 * is set as text.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import adapters.BindingAdapters;
import databinding.ViewDataBinding;
import adapters.ViewBindingAdapters;
import app.payments.ContextDrawables;
import com.nordator.app.R;

public final class FavoriteItemBinding extends ViewDataBinding {
    // Fields
    public long dirtyFlags;
    /**
     * Inputs written by the setters and read in executeBindings without the lock.
     */
    public String imageUrl;
    public boolean favorite;
    public String title;
    public final ImageView icon;
    public final TextView titleView;
    public final View overlay;

    public FavoriteItemBinding(View root) {
        // The four-slot array is read by the private constructor as 0 the frame root, 1 the icon,
        // 2 the overlay and 3 the title.
        this(root, mapBindings(root, 4, null, null));
    }

    private FavoriteItemBinding(View root, Object[] result) {
        super(null, root, 0);
        ImageView icon = (ImageView) result[1];
        TextView titleView = (TextView) result[3];
        this.icon = icon;
        this.titleView = titleView;
        // invalidateAll at the end of the constructor overwrites this value, leaving only 0x8 set
        // before the first pass.
        this.dirtyFlags = -1L;

        // Clears the layout tags on each mapped view before setRootTag marks the root.
        this.icon.setTag(null);
        ((FrameLayout) result[0]).setTag(null);
        this.overlay = (View) result[2];
        this.overlay.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only bit 0x8 set, so every view group below is written
        // once even if no setter is called. With a null title and URL and a false flag, the icon
        // is hidden, the overlay and title are shown, and the off drawables are used.
        invalidateAll();
    }

    public final void setImageUrl(String imageUrl) {
        // Bit 0x4 marks the URL; executeBindings tests it through mask 0xC together with the
        // full-rebind bit.
        this.imageUrl = imageUrl;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    public final void setFavorite(boolean favorite) {
        // Bit 0x2 marks the flag; executeBindings tests it through mask 0xA.
        this.favorite = favorite;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    /** The same flag under the name the review header's binding sets it by. */
    public final void setPoi(boolean poi) {
        setFavorite(poi);
    }

    public final void setTitle(String title) {
        // Bit 0x1 marks the title; executeBindings tests it through mask 0x9.
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        boolean favorite = this.favorite;
        String imageUrl = this.imageUrl;
        Drawable iconBackground = null;
        Drawable overlayBackground = null;
        int iconVisibility = 0;
        boolean isImageNull = false;
        boolean isImageEmpty = false;
        int textVisibility = 0;

        // 0xA is the favourite bit 0x2 plus the full-rebind bit 0x8. When either is set, both
        // drawables are resolved from the current flag; for example, favorite true picks the on
        // overlay and the on icon.
        if ((dirty & 0xAL) != 0) {
            if ((dirty & 0xAL) != 0) {
                dirty |= favorite ? 0x2200L : 0x1100L;
            }
            overlayBackground = ContextDrawables.getDrawable(
                this.overlay.getContext(),
                favorite ? R.drawable.bg_favorite_overlay_on : R.drawable.bg_favorite_overlay_off
            );
            iconBackground = ContextDrawables.getDrawable(
                favorite ? this.icon.getContext()
                         : this.icon.getContext(),
                favorite ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off
            );
        }

        // 0xC is the URL bit 0x4 plus 0x8. A null URL adds 0x800 and any other URL adds 0x400, and
        // the string is compared with empty only under 0x400, so equals is never called on null.
        if ((dirty & 0xCL) != 0) {
            if (imageUrl == null) {
                isImageNull = true;
            } else {
                isImageNull = false;
            }
            if ((dirty & 0xCL) != 0) {
                if (isImageNull) {
                    dirty |= 0x800L;
                } else {
                    dirty |= 0x400L;
                }
            }

            if ((dirty & 0x400L) != 0 && imageUrl != null) {
                isImageEmpty = imageUrl.equals("");
            } else {
                isImageEmpty = false;
            }

            if ((dirty & 0xCL) != 0) {
                // Without an image the icon is hidden and the overlay and title are shown
                boolean textVisible = isImageNull || isImageEmpty;
                if ((dirty & 0xCL) != 0) {
                    dirty |= textVisible ? 0xA0L : 0x50L;
                }
                // Example: an empty URL gives textVisible true, so the icon is GONE and the
                // overlay and title are VISIBLE; any non-empty URL gives the reverse.
                iconVisibility = textVisible ? View.GONE : View.VISIBLE;
                textVisibility = textVisible ? View.VISIBLE : View.GONE;
            }
        }

        // Views are written only after all values are computed, each group gated by the mask that
        // computed its inputs. A title-only change (0x1) therefore leaves the backgrounds,
        // visibility and image untouched.
        if ((dirty & 0xAL) != 0) {
            this.icon.setBackground(iconBackground);
            this.overlay.setBackground(overlayBackground);
        }

        if ((dirty & 0xCL) != 0) {
            this.icon.setVisibility(iconVisibility);
            // loadImage gets the URL whatever its value, including null, after the icon's
            // visibility has been set.
            ViewBindingAdapters.loadImage(this.icon, imageUrl);
            this.overlay.setVisibility(textVisibility);
            this.titleView.setVisibility(textVisibility);
        }

        // 0x9 is the title bit 0x1 plus the full-rebind bit 0x8.
        if ((dirty & 0x9L) != 0) {
            BindingAdapters.setText(this.titleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x8 from invalidateAll, counts as pending.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }
}
