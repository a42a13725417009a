/*
 * Binds a product to a layout that includes an author block: it shows the author avatar and a
 * formatted author line, and passes the description on as the block's title. The constructor maps
 * the view tree into slots, links the included block and calls invalidateAll(). executeBindings()
 * then reads the dirty bits, updates only the affected views and always runs the block's own
 * bindings. hasPendingBindings() and invalidateAll() cover both this binding and the block.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.media3.ui.PlayerControlView;

import com.nordator.app.R;
import com.nordator.app.network.data.store.response.Author;
import com.nordator.app.network.data.store.response.ProductFull;

import databinding.ViewDataBinding;

public final class ProductAuthorBinding extends AbstractProductBinding {
    /**
     * Declares five binding slots; slot 0 includes the view_avatar layout in slot 2, so
     * mapBindings returns the author block there as a FavoriteItemBinding.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(5);
    public static final SparseIntArray viewIdIndex;
    public long dirtyFlags;
    public final TextView titleView;
    static {
        includedLayouts.setIncludes(0, new String[]{"view_avatar"}, new int[]{2}, new int[]{R.layout.view_avatar});
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.product_player, 3);
        viewIdIndex.put(R.id.product_color_layer, 4);
    }

    /**
     * Maps the inflated tree into a five-entry array: slot 0 root, 1 title text, 2 author block, 3
     * product_player, 4 product_color_layer.
     */
    public ProductAuthorBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 5, includedLayouts, viewIdIndex));
    }

    private ProductAuthorBinding(View view, Object[] bindings) {
        // Slot 4 becomes the image view and slot 3 the player controls, following the viewIdIndex
        // entries.
        super(null, view, (ConstraintLayout) bindings[0], (FavoriteItemBinding) bindings[2], (ImageView) bindings[4], (PlayerControlView) bindings[3]);
        // All bits set so that the first executeBindings() call runs every update.
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        // Linking the block to this binding lets its changes reach onFieldChange() as local field
        // 0.
        ViewDataBinding includedBinding = this.authorBlock;
        if (includedBinding != null) {
            includedBinding.setContainingBinding(this);
        }
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(view);
        // invalidateAll() overwrites the -1 with just the full-rebind bit 8 and also schedules the child.
        invalidateAll();
    }

    // Dirty bits: 1 = included author block, 2 = product, 4 = description, 8 = full rebind.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductFull productValue = this.product;
        String descriptionValue = this.description;
        String authorAvatar = null;
        String authorText = null;
        // True for bit 2 or bit 8. With the flags at 8 after construction, the product's author is
        // looked up; a null product or author leaves name and avatar null, and the string is still
        // formatted with a null argument.
        if ((dirtyFlags & 10) != 0) {
            Author author;
            String authorName;
            if (productValue != null) {
                author = productValue.getAuthor();
            } else {
                author = null;
            }
            if (author != null) {
                authorName = author.getName();
                authorAvatar = author.getAvatar();
            } else {
                authorName = null;
            }
            authorText = this.titleView.getResources().getString(R.string.product_author_format, new Object[]{authorName});
        }
        if ((dirtyFlags & 10) != 0) {
            this.authorBlock.setImageUrl(authorAvatar);
            TextViewBindingAdapter.setText(this.titleView, authorText);
        }
        // Only a full rebind resets the favorite state; a product-only change (bit 2) leaves it
        // alone.
        if ((dirtyFlags & 8) != 0) {
            this.authorBlock.setFavorite(false);
        }
        if ((dirtyFlags & 12) != 0) {
            this.authorBlock.setTitle(descriptionValue);
        }
        // Runs on every pass, including one with only bit 1 set, where 1&10, 1&8 and 1&12 are all
        // zero and nothing else happens.
        this.authorBlock.executeOwnBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, after this binding's own flags are zero.
        if (this.authorBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        this.authorBlock.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                FavoriteItemBinding authorBlock = (FavoriteItemBinding) object;
                // Only field 0 with fieldId 0 marks the author block dirty; any other change returns
                // false so nothing rebinds.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }
}
