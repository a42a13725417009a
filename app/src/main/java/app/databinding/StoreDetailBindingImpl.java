/*
 * Binds a store detail screen from a ProfileViewModel and a ProductFull and passes values into
 * three included bindings: toolbar, available layout and progress layout. Each executeBindings()
 * pass copies and clears the dirty bits and re-reads the loading flag and the product only when
 * their bits are set. It then sets the buy button's state and label, the price text, the available
 * include's checked value and the loading state, and ends by running each include's own pass. Full
 * rebinds also give the available include a click callback built on this binding.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.nordator.app.network.data.store.response.ProductFull;
import com.nordator.app.network.data.store.response.StoreTicket;

import databinding.ViewDataBinding;
import java.util.ArrayList;

import adapters.ViewBindingAdapters;
import callback.ClickHandler;
import callback.OnClickListener;
import app.checkout.viewmodel2.ProfileViewModel;

import kotlin.Unit;
import com.nordator.app.R;

/**
 * Implements ClickHandler so that clickCallback, built with this binding and source id 1, has a
 * target; onClick() ignores the source id.
 */
public final class StoreDetailBindingImpl extends StoreDetailBinding implements ClickHandler {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdIndexMap;
    /**
     * The -1 lasts only during construction, because the constructor's call to invalidateAll() replaces it
     * with 16.
     */
    public long dirtyFlags = -1L;

    public final ProgressLayoutBinding progressBinding;

    public final OnClickListener clickCallback;
    public final TextView titleText2;
    public final AbstractImageButtonBinding toolbarBinding2;

    static {
        // Sized for the 11 binding slots. The three includes under root slot 0 land in slots 5, 6
        // and 7, which the constructor casts to ToolbarBinding2, AbstractImageButtonBinding and
        // ProgressLayoutBinding.
        includedLayouts = new IncludedLayouts(11);
        includedLayouts.setIncludes(0, new String[]{"toolbar", "available_layout", "progress_layout"}, new int[]{5, 6, 7}, new int[]{R.layout.toolbar, R.layout.available_layout, R.layout.progress_layout});
        viewIdIndexMap = new SparseIntArray();
        // Views found by id fill slots 8 to 10; slot 8 becomes recyclerView and slot 9
        // overlayView.
        viewIdIndexMap.put(R.id.view_8_69c, 8);
        viewIdIndexMap.put(R.id.view_9_955, 9);
        viewIdIndexMap.put(R.id.view_10_4df, 10);
    }

    public StoreDetailBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 11, includedLayouts, viewIdIndexMap));
    }

    private StoreDetailBindingImpl(View view, Object[] bindings) {
        // The slot order must follow StoreDetailBinding's constructor: 4 is the buy button, 1 the
        // content layout, 3 the text that later shows the price, 8 the recycler view, 5 the
        // toolbar include and 9 the overlay view.
        super(null, view, (MaterialButton) bindings[4], (ConstraintLayout) bindings[1], (TextView) bindings[3], (RecyclerView) bindings[8], (ToolbarBinding2) bindings[5], (View) bindings[9]);
        this.buyButton.setTag(null);
        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // executeBindings() casts this include to ItemFilterBinding, so slot 6 must hold that type.
        this.toolbarBinding2 = (AbstractImageButtonBinding) bindings[6];
        if (this.toolbarBinding2 != null) {
            this.toolbarBinding2.setContainingBinding(this);
        }
        this.progressBinding = (ProgressLayoutBinding) bindings[7];
        if (this.progressBinding != null) {
            this.progressBinding.setContainingBinding(this);
        }
        this.titleText2 = (TextView) bindings[2];
        this.titleText2.setTag(null);
        this.titleText.setTag(null);
        ViewDataBinding toolbar = this.toolbarBinding;
        if (toolbar != null) {
            toolbar.setContainingBinding(this);
        }
        setRootTag(view);
        // Assigned before invalidateAll(), which sets bit 0x10. The pass for that bit hands clickCallback to
        // the available_layout include.
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // With no view model set the click is dropped; otherwise Unit is emitted, and the result
        // of tryEmit is ignored.
        ProfileViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.clickEvent.tryEmit(Unit.INSTANCE);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so bits that onFieldChange() sets while
        // this pass runs survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ProfileViewModel viewModel = this.viewModel;
        ProductFull store = this.store;
        boolean isFree = false;
        boolean loading;
        // Mask 0x15 is bits 1, 4 and 0x10. Mask 0x18 is bits 8 and 0x10. Bit 1 comes from onFieldChange() for
        // local field 0.
        if ((dirtyFlags & 0x15L) != 0L) {
            ObservableField loadingField;
            if (viewModel != null) {
                loadingField = viewModel.loading;
            } else {
                loadingField = null;
            }

            // Points local field 0 at the current view model's loading field, or at nothing when
            // there is no view model, so later changes arrive in onFieldChange() as local id 0.
            updateRegistration(0, loadingField);
            // A null field or a null value unboxes to false, so the progress include is told it is
            // not loading.
            loading = ViewDataBinding.safeUnbox(loadingField != null ? (Boolean) loadingField.get() : null);
        } else {
            loading = false;
        }

        boolean available;
        boolean buyEnabled;
        boolean hasTickets;
        boolean productMissing;
        boolean hasTicketList;
        if ((dirtyFlags & 0x18L) != 0L) {
            StoreTicket ticket;
            ArrayList<StoreTicket> tickets;
            boolean free;
            if (store != null) {
                ticket = store.getTicket();
                tickets = store.getTickets();
                hasTickets = store.getHasTickets();
                free = store.getFree();
            } else {
                // A null store means no tickets and not free, and below it also means not
                // available, with productMissing set to true.
                hasTickets = false;
                free = false;
                ticket = null;
                tickets = null;
            }

            if ((dirtyFlags & 0x80L) != 0L) {
                dirtyFlags |= free ? 1024L : 512L;
            }

            // 0x2000 marks a paid product, and it is what lets priceLabel use the formatted price.
            if ((dirtyFlags & 0x18L) != 0L) {
                if (free) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            productMissing = store == null;
            if (ticket != null) {
                // Availability comes from the single ticket, while hasTicketList comes from the
                // size of the ticket list.
                available = ticket.getAvailable();
            } else {
                available = false;
            }

            if ((dirtyFlags & 0x100L) != 0L) {
                dirtyFlags |= available ? 4096L : 2048L;
            }

            int ticketCount = tickets != null ? tickets.size() : 0;
            boolean notFree = !free;
            boolean notAvailable = !available;
            hasTicketList = ticketCount > 0;

            // 0x100 selects the book or sold-out label and 0x80 selects the free or buy label;
            // both are read right after this block.
            if ((dirtyFlags & 0x18L) != 0L) {
                if (hasTicketList) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // a paid product whose tickets are listed but not available cannot be bought
            boolean soldOut = notAvailable & notFree & hasTicketList;
            if ((dirtyFlags & 0x18L) != 0L) {
                dirtyFlags |= soldOut ? 64L : 32L;
            }

            // For example, a paid product with two listed tickets and an unavailable ticket is
            // sold out, so the button is disabled and reads store_sold_out. A free product in the
            // same state stays enabled but still reads store_sold_out.
            buyEnabled = !soldOut;
            isFree = free;
        } else {
            // Reached only when neither product bit is set. productDirty below is then zero, so
            // these values are never written.
            buyEnabled = false;
            productMissing = false;
            available = false;
            hasTickets = false;
            hasTicketList = false;
        }

        String priceLabel = (0x2000L & dirtyFlags) != 0L && store != null ? store.getPriceFormatted() : null;
        // This label is used only when there is no ticket list: a free product gives
        // store_get_free and a paid one store_buy.
        String freeLabel = (dirtyFlags & 0x80L) != 0L ? this.buyButton.getResources().getString(isFree ? R.string.store_get_free : R.string.store_buy) : null;
        String buyLabel;
        if ((dirtyFlags & 0x100L) != 0L) {
            Resources resources;
            int stringId;
            if (available) {
                resources = this.buyButton.getResources();
                stringId = R.string.store_book;
            } else {
                resources = this.buyButton.getResources();
                stringId = R.string.store_sold_out;
            }

            buyLabel = resources.getString(stringId);
        } else {
            buyLabel = null;
        }

        long productDirty = 0x18L & dirtyFlags;
        if (productDirty != 0L) {
            // With no ticket list, the free or buy label replaces the book or sold-out label.
            if (!hasTicketList) {
                buyLabel = freeLabel;
            }

            // price_free replaces the formatted price, which was not fetched anyway, because
            // 0x2000 is set only for paid products.
            if (isFree) {
                priceLabel = this.titleText.getResources().getString(R.string.price_free);
            }
        } else {
            priceLabel = null;
            buyLabel = null;
        }

        if (productDirty != 0L) {
            this.buyButton.setEnabled(buyEnabled);
            TextViewBindingAdapter.setText(this.buyButton, buyLabel);
            ItemFilterBinding availableBinding = (ItemFilterBinding) this.toolbarBinding2;
            // Does inline what a setter on the include would do: it stores checked, marks the
            // include's bit 2, sends a property notification and requests the include's rebind.
            availableBinding.checked = productMissing;
            synchronized (availableBinding) {
                availableBinding.dirtyFlags |= 2L;
            }
            availableBinding.notifyPropertyChanged(27);
            availableBinding.requestRebind();
            // Visibility follows getHasTickets(), which is a separate flag from the ticket list
            // size used for the labels.
            ViewBindingAdapters.visibleGone(this.titleText2, hasTickets);
            TextViewBindingAdapter.setText(this.titleText, priceLabel);
        }

        // Only invalidateAll() sets bit 0x10 here, so attachRoot and the click listener run on full rebinds
        // only.
        if ((0x10L & dirtyFlags) != 0L) {
            // views.ViewUtils.attachRoot(this.contentLayout): ViewUtils is nowhere in the tree.
            AbstractImageButtonBinding binding = this.toolbarBinding2;
            OnClickListener callback = this.clickCallback;
            ItemFilterBinding availableBinding = (ItemFilterBinding) binding;
            // Uses the same inline setter pattern: the callback goes into viewModelRef and the
            // include's bit 1 is marked.
            availableBinding.viewModelRef = callback;
            synchronized (availableBinding) {
                availableBinding.dirtyFlags |= 1L;
            }
            availableBinding.notifyPropertyChanged(32);
            availableBinding.requestRebind();
        }

        if ((dirtyFlags & 0x15L) != 0L) {
            // Sent again whenever loading was re-read, including on a full rebind.
            this.progressBinding.setLoading(loading);
        }

        // Runs last, so each include binds the values handed to it above in this same pass.
        this.toolbarBinding.executeOwnBindings();
        this.toolbarBinding2.executeOwnBindings();
        this.progressBinding.executeOwnBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only this binding's own flags are read under the lock; each include is then asked about
        // its own pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.toolbarBinding2.hasPendingBindings()) {
            return true;
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, which lies in both masks 0x15 and 0x18, so a full pass re-reads both
            // loading and the product.
            this.dirtyFlags = 16L;
        }

        // Dereferences all three includes, so each slot must hold a binding by the time the
        // constructor calls this.
        this.toolbarBinding.invalidateAll();
        this.toolbarBinding2.invalidateAll();
        this.progressBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * Local field 0 matches the index given with loadingField in executeBindings(), and 1 the toolbar. Only
     * fieldId 0 sets a bit, and any other local id returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            ToolbarBinding2 toolbar = (ToolbarBinding2) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }

        ObservableField loadingField = (ObservableField) object;
        if (fieldId == 0) {
            synchronized (this) {
                // For example, when loading flips to true, bit 1 is set, and the next pass
                // re-reads it and calls setLoading(true) on the progress include.
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
}
