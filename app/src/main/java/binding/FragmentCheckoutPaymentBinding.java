package binding;

import android.view.View;

import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.nordator.app.DataBinderMapperImpl;
import com.nordator.app.R;

import app.checkout3.CheckoutPaymentFragment;
import app.checkout3.CheckoutViewModel;
import app.state.StateHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.databinding.AbstractTextBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.PaymentFormBinding;

/**
 * The payment step's binding (layout fragment_checkout_payment, as the app's mapper pairs them): its
 * views by id, the two included rows through their own bindings, the pay button's click, which
 * starts the payment of the bound fragment, and the payment choice: the radio group's checked option
 * is the view model's checkoutData.selectedId both ways (the availability check's choice checks its
 * option; a choice in the group sets it, as PaymentLambda 4 and 6 and updateTotalView read it); the pay button is off while
 * the payment loads.
 */
public final class FragmentCheckoutPaymentBinding extends PaymentFormBinding {
    /** The app's mapper, which binds the two included rows by their layouts. */
    private static final DataBinderMapperImpl MAPPER = new DataBinderMapperImpl();
    private long dirtyFlags = -1L;
    /** The view model whose payment loading flag the pay button follows (once per model). */
    private CheckoutViewModel loadingFollowed;

    public FragmentCheckoutPaymentBinding(View root) {
        super(null, root, root.findViewById(R.id.btn_apply_promo), root.findViewById(R.id.cancel_button),
                root.findViewById(R.id.card_input_widget), root.findViewById(R.id.card_radio), root.findViewById(R.id.divider),
                root.findViewById(R.id.bank_radio), root.findViewById(R.id.close_button),
                (EmptyStateBinding) MAPPER.getDataBinder(root.findViewById(R.id.address_layout), R.layout.item_taxes_view),
                (AbstractTextBinding) MAPPER.getDataBinder(root.findViewById(R.id.contact_layout), R.layout.item_timer),
                root.findViewById(R.id.payment_progress), root.findViewById(R.id.payment_group), root.findViewById(R.id.list),
                root.findViewById(R.id.summary), root.findViewById(R.id.te_promocode), root.findViewById(R.id.til_promocode),
                root.findViewById(R.id.promo_title_text), root.findViewById(R.id.subtitle_text), root.findViewById(R.id.total_text),
                root.findViewById(R.id.error_text), root.findViewById(R.id.hint_text), root.findViewById(R.id.footer_text));
        setRootTag(root);
        paymentGroup.setOnCheckedChangeListener((group, checkedId) -> {
            CheckoutViewModel model = paymentViewModel;
            if (model != null) model.getCheckoutData().getSelectedId().setValue(checkedId);
        });
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        cancelButton.setOnClickListener(v -> {
            CheckoutPaymentFragment owner = fragment;
            if (owner != null) owner.startPayment();
        });
        CheckoutViewModel model = paymentViewModel;
        // The pay button is off while an order is made and its state asked (confirmWithCallback, the step's loading
        // flag): a second tap would make a second order.
        if (model != null && model != loadingFollowed) {
            loadingFollowed = model;
            StateHolder<Boolean> loading = model.getConfirmWithCallback();
            Function0<Unit> follow = () -> {
                cancelButton.setEnabled(!Boolean.TRUE.equals(loading.getValue()));
                return Unit.INSTANCE;
            };
            loading.addListener(follow);
            follow.invoke();
        }
        MutableLiveData<Integer> selectedId = model != null ? model.getCheckoutData().getSelectedId() : null;
        updateLiveDataRegistration(0, selectedId);
        Integer checkedId = selectedId != null ? selectedId.getValue() : null;
        if (checkedId != null) RadioGroupBindingAdapter.setCheckedButton(paymentGroup, checkedId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the chosen option's id: its change rebinds the group.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
