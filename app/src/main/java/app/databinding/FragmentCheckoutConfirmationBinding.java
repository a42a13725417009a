/*
 * Binds the checkout confirmation screen from a CheckoutConfirmationViewModel. The product title
 * and a name-and-email summary are read from three LiveData values and written into two text
 * views, a button opens the main screen, and two included bill_item rows are bound as child
 * bindings. onFieldChange sets one dirty bit per observed source. executeBindings then recomputes
 * only the texts whose bits are set and always lets the included rows run their own bindings.
 * Lifecycle owner, invalidation and pending checks are passed on to both rows so they stay in step
 * with this binding.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.nordator.app.network.data.store.response.ProductFull;
import com.nordator.app.presentation.screens.main.MainActivity;

import databinding.ViewDataBinding;
import app.checkout.CheckoutConfirmationViewModel;
import app.di2.AnalyticsTracker;
import app.event.coroutines.DeepLinkType;
import callback.ClickHandler;
import callback.ClickListener;
import adapters.BindingAdapters;
import com.nordator.app.R;

public final class FragmentCheckoutConfirmationBinding extends TourDetailBinding implements ClickHandler {
    /**
     * Carries source id 1; onClick ignores the id because this is the only listener.
     */
    public final ClickListener titleClickListener;
    public long dirtyFlags;
    /**
     * Describes the 22-slot view tree; its one entry places two bill_item layouts inside slot 3
     * and fills slots 5 and 6 with their bindings.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(22);
    /**
     * Maps layout ids to slots 7 to 21.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        includedLayouts.setIncludes(3, new String[]{"bill_item", "bill_item"}, new int[]{5, 6}, new int[]{R.layout.bill_item, R.layout.bill_item});
        viewIds.put(R.id.constraint_layout, 7);
        viewIds.put(R.id.text_view3, 8);
        viewIds.put(R.id.text_view2_925, 9);
        viewIds.put(R.id.view_10_6a2, 10);
        viewIds.put(R.id.view_11_240, 11);
        viewIds.put(R.id.view_12_4cc, 12);
        viewIds.put(R.id.text_view_8d2, 13);
        viewIds.put(R.id.view_14_499, 14);
        viewIds.put(R.id.view_15_69b, 15);
        viewIds.put(R.id.view_16_241, 16);
        viewIds.put(R.id.image_view, 17);
        viewIds.put(R.id.linear_layout, 18);
        viewIds.put(R.id.text_view4, 19);
        viewIds.put(R.id.view_17_93b, 20);
        viewIds.put(R.id.view_21_91a, 21);
    }

    public FragmentCheckoutConfirmationBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 22, includedLayouts, viewIds));
    }

    // Views are mapped once and shared by the super call and the fields
    private FragmentCheckoutConfirmationBinding(View view, Object[] bindings) {
        // Slots 5 and 6 hold the bindings of the two included rows rather than views, which is why
        // they are cast to TwoLineRowBinding.
        super(null, view, (MaterialButton) bindings[4], (TwoLineRowBinding) bindings[6], (View) bindings[11], (View) bindings[16], (ImageView) bindings[14], (LinearLayout) bindings[12], (LinearLayout) bindings[3], (RecyclerView) bindings[15], (RecyclerView) bindings[10], (TwoLineRowBinding) bindings[5], (TextView) bindings[21], (TextView) bindings[1], (TextView) bindings[20], (TextView) bindings[2]);
        // This all-ones start value is replaced by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[7];
        ImageView imageView = (ImageView) bindings[17];
        LinearLayout linearLayout = (LinearLayout) bindings[18];
        TextView textView = (TextView) bindings[13];
        TextView textView2 = (TextView) bindings[9];
        TextView textView3 = (TextView) bindings[8];
        TextView textView4 = (TextView) bindings[19];
        this.bookButton.setTag(null);
        // Each included row is linked to this binding as its container, and the link is skipped
        // when the slot is null.
        ViewDataBinding headerBinding = this.header;
        if (headerBinding != null) {
            headerBinding.setContainingBinding(this);
        }
        this.infoRow.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        ViewDataBinding reviewsHeaderBinding = this.reviewsHeader;
        if (reviewsHeaderBinding != null) {
            reviewsHeaderBinding.setContainingBinding(this);
        }
        this.subtitleText.setTag(null);
        this.reviewCountText.setTag(null);
        setRootTag(view);
        this.titleClickListener = new ClickListener(this, 1);
        // Must come after the listener is created, because the full-rebind bit 128 makes
        // executeBindings attach it.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.reviewsHeader.setLifecycleOwner(owner);
        this.header.setLifecycleOwner(owner);
    }

    @Override // listener.ClickHandler
    public final void onClick(View view, int sourceId) {
        // With no fragment set the click does nothing; otherwise it records an analytics event for
        // the QUEST deep-link value and starts MainActivity with that value under deeplink-type
        // and with fromPayment set to true.
        androidx.fragment.app.Fragment fragment = this.fragment;
        if (fragment != null) {
            AnalyticsTracker.Companion.track(fragment, DeepLinkType.QUEST.getValue(), null);
            fragment.startActivity(new Intent(fragment.requireContext(), (Class<?>) MainActivity.class).putExtra("deeplink-type", DeepLinkType.QUEST.getValue()).putExtra("fromPayment", true));
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = null;
        String summary = null;
        CheckoutConfirmationViewModel checkoutFragment = this.viewModel;
        // Mask 167 is the union of the two masks below: bits 1, 2 and 4 are the product, name and
        // email LiveData, bit 32 triggers both texts, and 128 is the full rebind.
        if ((flags & 167) != 0) {
            if ((flags & 161) != 0) {
                androidx.lifecycle.MutableLiveData productData;
                if (checkoutFragment != null) {
                    productData = checkoutFragment.product;
                } else {
                    productData = null;
                }
                // Re-registers local field 0 on whatever product LiveData the current view model
                // holds, so a replaced view model stops feeding from the old source; with no view
                // model the title stays null.
                updateLiveDataRegistration(0, productData);
                ProductFull productFull = productData != null ? (ProductFull) productData.getValue() : null;
                if (productFull != null) {
                    title = productFull.getTitle();
                }
            }
            // Example: an email change sets bit 4 through onFieldChange, so flags of 4 pass mask
            // 166 but fail mask 161, and only the summary is rebuilt while the title text is left
            // as it was.
            if ((flags & 166) != 0) {
                androidx.lifecycle.MutableLiveData liveData = checkoutFragment != null ? checkoutFragment.customerName : null;
                androidx.lifecycle.MutableLiveData liveData2 = checkoutFragment != null ? checkoutFragment.customerEmail : null;
                updateLiveDataRegistration(1, liveData);
                updateLiveDataRegistration(2, liveData2);
                String first = liveData != null ? (String) liveData.getValue() : null;
                String second = liveData2 != null ? (String) liveData2.getValue() : null;
                // Null parts become empty; for "A" and "B" the text is "A | B".
                summary = (first != null ? first : "") + " | " + (second != null ? second : "");
            }
        }
        if ((flags & 128) != 0) {
            // The listener never changes, so it is attached only on a full rebind.
            this.bookButton.setOnClickListener(this.titleClickListener);
        }
        if ((flags & 161) != 0) {
            BindingAdapters.setText(this.subtitleText, title);
        }
        if ((flags & 166) != 0) {
            BindingAdapters.setText(this.reviewCountText, summary);
        }
        // The included rows flush their own pending changes on every pass, whatever bits this
        // binding had, because their bits 8 and 16 are not tested above.
        this.reviewsHeader.executeOwnBindings();
        this.header.executeOwnBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is reported if this binding or either included row has any.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.reviewsHeader.hasPendingBindings()) {
            return true;
        }
        return this.header.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        // Both rows are invalidated before this binding requests its rebind, so the next pass
        // redraws everything.
        this.reviewsHeader.invalidateAll();
        this.header.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local ids 0 to 2 are the LiveData registered in executeBindings and map to bits 1, 2 and
        // 4; ids 3 and 4 are the included rows and map to bits 8 and 16. Only fieldId 0 marks
        // anything dirty, and every other case returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        TwoLineRowBinding rowBinding = (TwoLineRowBinding) object;
                        if (fieldId == 0) {
                            synchronized (this) {
                                this.dirtyFlags |= 16;
                                changed = true;
                            }
                        }
                        return changed;
                    }
                    TwoLineRowBinding rowBinding = (TwoLineRowBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 8;
                            changed = true;
                        }
                    }
                    return changed;
                }
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                        changed = true;
                    }
                }
                return changed;
            }
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                    changed = true;
                }
            }
            return changed;
        }
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }
}
