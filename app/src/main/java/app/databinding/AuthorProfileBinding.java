/*
 * Fills an author card from a product, an optional author response and a subtitle. Each setter
 * stores its value, sets a dirty bit under a lock and requests a rebind. executeBindings takes and
 * clears those bits, adds higher bits to record which null or empty branch each value took, and
 * writes texts, visibilities and the avatar URL only for the bits that feed them. The included
 * avatar binding is updated and run in the same pass, and its changes, pending state and
 * invalidation are folded into this binding's.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.nordator.app.R;
import com.nordator.app.network.data.author.AuthorResponse;
import com.nordator.app.network.data.store.response.Author;
import com.nordator.app.network.data.store.response.ProductFull;
import com.nordator.app.network.data.store.response.Provider;

public final class AuthorProfileBinding extends AuthorInfoBinding {

    /**
     * Five view slots: the view in slot 0 includes the view_avatar layout, whose binding goes in
     * slot 4.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    /**
     * Bit 0x1 marks a change in the included binding, 0x2 the subtitle, 0x4 the product and 0x10 a
     * full invalidation; higher bits are set only inside executeBindings.
     */
    public long mDirtyFlags;

    static {
        sIncludes.setIncludes(0, new String[]{"view_avatar"}, new int[]{4}, new int[]{R.layout.view_avatar});
    }

    public AuthorProfileBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, FavoriteItemBinding authorBinding, TextView subtitleText, TextView titleText, TextView dateText) {
        super(bindingComponent, root, rootLayout, authorBinding, subtitleText, titleText, dateText);
    }

    @Override
    public final void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a change made during a pass survives to the next one.
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public final void setProduct(ProductFull Product) {
        this.product = Product;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String Subtitle = this.subtitle;
        ProductFull Product = this.product;
        AuthorResponse authorResponse = this.author;
        // Bits of dirtyFlags mark which bound values changed and which branches were taken.
        long productFlags = dirtyFlags & 0x14L;
        Author author;
        int hasFirstName;
        String sinceText;
        int hasYearSince;
        String firstNameProvider;
        String yearSince;
        String avatarAuthor;
        if (productFlags != 0L) {
            Provider provider;
            if (Product != null) {
                provider = Product.getProvider();
                author = Product.getAuthor();
            } else {
                provider = null;
                author = null;
            }
            if (provider != null) {
                firstNameProvider = provider.getFirstName();
            } else {
                firstNameProvider = null;
            }
            if (author != null) {
                yearSince = author.getYearSince();
                avatarAuthor = author.getAvatar();
            } else {
                yearSince = null;
                avatarAuthor = null;
            }
            if (firstNameProvider != null) {
                hasFirstName = 1;
            } else {
                hasFirstName = 0;
            }
            // The since text is formatted even when yearSince is null; the visibility logic below
            // decides whether it shows.
            sinceText = this.ratingText.getResources().getString(R.string.author_since, yearSince);
            if (yearSince != null) {
                hasYearSince = 1;
            } else {
                hasYearSince = 0;
            }
            if (productFlags != 0L) {
                // 266240 is 0x41000 and 133120 is 0x20800. A non-null provider first name turns on
                // 0x1000, which builds the provider text, and 0x40000, which tests it for
                // emptiness; a null name sets the other pair.
                dirtyFlags |= hasFirstName != 0 ? 266240L : 133120L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                // Bit 0x40 lets the empty-string test for yearSince run; with no year it stays
                // unset, and the since text is hidden.
                if (hasYearSince != 0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            firstNameProvider = null;
            sinceText = null;
            hasYearSince = 0;
            yearSince = null;
            author = null;
            hasFirstName = 0;
            avatarAuthor = null;
        }
        long nameFlags = dirtyFlags & 0x1cL;
        int hasAuthorResponse;
        // 0x1c also covers bit 0x8. A non-null author response selects 0x100, which uses its
        // getNameSafe name; a null one selects 0x80, which uses the product author's name.
        if (nameFlags != 0L) {
            if (authorResponse != null) {
                hasAuthorResponse = 1;
            } else {
                hasAuthorResponse = 0;
            }
            if (nameFlags != 0L) {
                if (hasAuthorResponse != 0) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            hasAuthorResponse = 0;
        }
        // Bit 0x1000 is set only for a non-null first name, so the format argument is never null
        // here.
        String providerText = (dirtyFlags & 0x1000L) != 0L ? this.priceText.getResources().getString(R.string.author_provider, firstNameProvider) : null;
        String authorName;
        String productAuthorText;
        if ((dirtyFlags & 0x80L) != 0L) {
            if (Product != null) {
                // The author is read again because bit 0x80 can come from bit 0x8 alone. In that
                // case the product block was skipped and author was left null.
                author = Product.getAuthor();
            }
            if (author != null) {
                authorName = author.getName();
            } else {
                authorName = null;
            }
            productAuthorText = this.nameText.getResources().getString(R.string.author_name, authorName);
        } else {
            authorName = null;
            productAuthorText = null;
        }
        boolean firstNameNotEmpty;
        if ((dirtyFlags & 0x40000L) != 0L) {
            firstNameNotEmpty = !(firstNameProvider != null ? firstNameProvider.equals("") : false);
        } else {
            firstNameNotEmpty = false;
        }
        boolean yearSinceNotEmpty;
        if ((dirtyFlags & 0x40L) != 0L) {
            yearSinceNotEmpty = !(yearSince != null ? yearSince.equals("") : false);
        } else {
            yearSinceNotEmpty = false;
        }
        String responseAuthorText;
        if ((dirtyFlags & 0x100L) != 0L) {
            String nameSafe = authorResponse != null ? authorResponse.getNameSafe() : null;
            responseAuthorText = this.nameText.getResources().getString(R.string.author_name, nameSafe);
        } else {
            responseAuthorText = null;
        }
        long visibilityFlags = dirtyFlags & 0x14L;
        int sinceVisibility = View.GONE;
        int providerVisibility;
        // Example: a provider first name that is an empty string gives hasFirstName 1 and
        // firstNameNotEmpty false, so priceText gets the formatted provider string but is GONE. A
        // null provider gives hasFirstName 0, empty text and GONE.
        if (visibilityFlags != 0L) {
            if (hasYearSince == 0) {
                yearSinceNotEmpty = false;
            }
            if (hasFirstName == 0) {
                providerText = "";
            }
            if (hasFirstName == 0) {
                firstNameNotEmpty = false;
            }
            if (visibilityFlags != 0L) {
                if (yearSinceNotEmpty) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= firstNameNotEmpty ? 16384L : 8192L;
            }
            providerVisibility = firstNameNotEmpty ? View.VISIBLE : View.GONE;
        } else {
            providerText = null;
            providerVisibility = View.VISIBLE;
            yearSinceNotEmpty = false;
        }
        // A set author response wins over the product's author for the name text.
        String authorText = (dirtyFlags & 0x1cL) != 0L ? hasAuthorResponse != 0 ? responseAuthorText : productAuthorText : null;
        boolean notDefaultAuthor;
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (author != null) {
                authorName = author.getName();
            }
            notDefaultAuthor = !(authorName != null ? authorName.equals("Northwind") : false);
        } else {
            notDefaultAuthor = false;
        }
        // The since text shows only when the year is present and non-empty and the author name
        // differs from the one fixed name compared above; sinceVisibility starts as GONE for every
        // other product case.
        long sinceFlags = dirtyFlags & 0x14L;
        if (sinceFlags != 0L) {
            if (!yearSinceNotEmpty) {
                notDefaultAuthor = false;
            }
            if (sinceFlags != 0L) {
                dirtyFlags |= notDefaultAuthor ? 1024L : 512L;
            }
            if (notDefaultAuthor) {
                sinceVisibility = View.VISIBLE;
            }
        } else {
            sinceVisibility = View.VISIBLE;
        }
        // Views are written only when a bit that feeds them is set, so a subtitle-only change
        // (0x2) reaches just the included binding's title.
        if ((0x14L & dirtyFlags) != 0L) {
            this.authorBinding.setImageUrl(avatarAuthor);
            TextViewBindingAdapter.setText(this.ratingText, sinceText);
            this.ratingText.setVisibility(sinceVisibility);
            TextViewBindingAdapter.setText(this.priceText, providerText);
            this.priceText.setVisibility(providerVisibility);
        }
        if ((0x10L & dirtyFlags) != 0L) {
            // The included binding's favorite state is reset to false only on full invalidation.
            this.authorBinding.setFavorite(false);
        }
        if ((0x12L & dirtyFlags) != 0L) {
            this.authorBinding.setTitle(Subtitle);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, authorText);
        }
        this.authorBinding.executeOwnBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.authorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces all bits with 0x10, which every mask in executeBindings includes, so one pass
     * recomputes everything; the included binding is invalidated as well.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.authorBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Only local field 0, the included avatar binding, is observed; any other id returns false and
     * causes no rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAuthorBinding((FavoriteItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 counts as a change: it sets bit 0x1 and returns true.
     */
    private boolean onChangeAuthorBinding(FavoriteItemBinding AuthorBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }
}
