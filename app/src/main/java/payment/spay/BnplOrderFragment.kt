/*
 * Builds and runs the pay-in-parts order screen on top of PaymentPlanViewModel. createBinding
 * inflates the layout and looks up every required view one by one, throwing with the resource name
 * of the first one that is absent. setupViews wires the three buttons and the agreement checkbox,
 * and observeState starts one collector per view-model flow to push text, visibility and enabled
 * state into the held views. Both setupListeners and observeState read _binding and throw
 * BindingNotInitializedException when it is null, so they can only run after the binding from
 * createBinding has been stored. initViewModel takes the view model factory from
 * DiHolder.component when that component exists.
 */
package payment.spay

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import bindings.ViewLookup

/**
 * BaseFragment2 is parameterised with the view model type returned by getViewModelClass and with
 * the CardsViewHolder built by createBinding.
 */
internal class BnplOrderFragment : BaseFragment2<PaymentPlanViewModel, CardsViewHolder>() {

    /**
     * The pay, cancel and card-selection buttons each get their own BnplOrderClickListener, which
     * holds this fragment and an integer 0, 1 or 2. That integer is the only thing telling the
     * listeners apart.
     */
    override fun setupListeners() {
        // The binding is read once here and captured by the checkbox lambda below, so the lambda
        // keeps using these same views for as long as it is attached.
        val holder = _binding ?: throw BindingNotInitializedException
        holder.payPartsButton.setOnClickListener(BnplOrderClickListener(this, 0))
        holder.cancelButton.setOnClickListener(BnplOrderClickListener(this, 1))
        holder.cardSelectionButton.setOnClickListener(BnplOrderClickListener(this, 2))

        // The agreement enables pay, and the model is told of it.
        holder.agreementCheckbox.setOnCheckedChangeListener { _, isChecked ->
            holder.payPartsButton.isEnabled = isChecked
            (requireViewModel() as PaymentPlanViewModel).handleAction(UpdateCheckBoxAgreementStatus(isChecked))
        }
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root is returned on its own and
     * is cast to NestedScrollView only when the holder is built at the end.
     */
    override fun createBinding(): CardsViewHolder {
        val rootView = this@BnplOrderFragment.layoutInflater.inflate(R.layout.spay_layout_parts_order_bnpl, null, false)
        // missingId always holds the id of the lookup in progress, so the throw after the run
        // block can name the view that failed. For example, if spay_commission is absent,
        // missingId still equals spay_commission when control falls out of the block, and the
        // message carries that resource name.
        var missingId = R.id.spay_cancel_btn
        // The labelled run block lets the deep chain of null checks leave through return@findViews
        // or by falling through, and both routes reach the single throw below.
        run findViews@{
            val cancelButton: MaterialButton? = ViewLookup.findChildViewById(rootView, missingId) as MaterialButton?
            if (cancelButton != null) {
                missingId = R.id.spay_card_selection_button
                val cardSelectionButton: CardView? =
                    ViewLookup.findChildViewById(rootView, missingId) as CardView?
                if (cardSelectionButton != null) {
                    missingId = R.id.spay_commission
                    val commission: AppCompatTextView? =
                        ViewLookup.findChildViewById(rootView, missingId) as AppCompatTextView?
                    if (commission != null) {
                        missingId = R.id.spay_pay_parts_btn
                        val payPartsButton: MaterialButton? =
                            ViewLookup.findChildViewById(rootView, missingId) as MaterialButton?
                        if (payPartsButton != null) {
                            missingId = R.id.spay_payments_list
                            val paymentsList: RecyclerView? =
                                ViewLookup.findChildViewById(rootView, missingId) as RecyclerView?
                            if (paymentsList != null) {
                                missingId = R.id.spay_slo_include_compound_wallet
                                val compoundWalletView: View? = ViewLookup.findChildViewById(rootView, missingId)
                                if (compoundWalletView != null) {
                                    // The wallet include and the selected-card include are not
                                    // stored as raw views; CardRowViews builds a row holder from
                                    // each, and those holders are what go into CardsViewHolder.
                                    val cvCompoundWallet = CardRowViews.bindWallet(compoundWalletView)
                                    missingId = R.id.spay_slo_include_selected_card
                                    val selectedCardView: View? = ViewLookup.findChildViewById(rootView, missingId)
                                    if (selectedCardView != null) {
                                        val cvSelectedCard = CardRowViews.bindWithCardLogo(selectedCardView)
                                        missingId = R.id.spay_slo_inlude_no_card_error
                                        val noCardErrorView: View? = ViewLookup.findChildViewById(rootView, missingId)
                                        if (noCardErrorView != null) {
                                            // The three children of the no-card error include are
                                            // checked with their own id variable, because a
                                            // failure there is reported through noCardErrorView's
                                            // resources in the throw further down, not through
                                            // missingId. These children are only checked for
                                            // presence and are not passed to the holder.
                                            var noCardChildId = R.id.spay_silnc_iv_alert_image
                                            if ((ViewLookup.findChildViewById(noCardErrorView, noCardChildId) as AppCompatImageView?) != null) {
                                                noCardChildId = R.id.spay_silnc_tv_choose_another_way
                                                if ((ViewLookup.findChildViewById(noCardErrorView, noCardChildId) as AppCompatTextView?) != null) {
                                                    noCardChildId = R.id.spay_silnc_tv_no_card_text
                                                    if ((ViewLookup.findChildViewById(noCardErrorView, noCardChildId) as AppCompatTextView?) != null) {
                                                        // This cast asserts that the no-card include is a
                                                        // ConstraintLayout and throws ClassCastException if
                                                        // it is any other view type.
                                                        noCardErrorView as ConstraintLayout
                                                        missingId = R.id.spay_slob_actv_agreement_conditions
                                                        val agreementConditions: AppCompatTextView? =
                                                            ViewLookup.findChildViewById(rootView, missingId) as AppCompatTextView?
                                                        if (agreementConditions != null) {
                                                            missingId = R.id.spay_slob_actv_header
                                                            val totalLabel: AppCompatTextView? =
                                                                ViewLookup.findChildViewById(rootView, missingId) as AppCompatTextView?
                                                            if (totalLabel != null) {
                                                                missingId = R.id.spay_slob_actv_total
                                                                val totalAmount: AppCompatTextView? =
                                                                    ViewLookup.findChildViewById(rootView, missingId) as AppCompatTextView?
                                                                if (totalAmount != null) {
                                                                    missingId = R.id.spay_slob_chck_agreement_conditions
                                                                    val agreementCheckbox: AppCompatCheckBox? =
                                                                        ViewLookup.findChildViewById(rootView, missingId) as AppCompatCheckBox?
                                                                    if (agreementCheckbox != null) {
                                                                        missingId = R.id.spay_slob_fl_total
                                                                        // The total frame and the root ConstraintLayout are
                                                                        // only checked for presence; neither is handed to
                                                                        // the holder.
                                                                        if ((ViewLookup.findChildViewById(rootView, missingId) as FrameLayout?) != null) {
                                                                            missingId = R.id.spay_slob_root
                                                                            if ((ViewLookup.findChildViewById(rootView, missingId) as ConstraintLayout?) != null) {
                                                                                // Reached only when every lookup above found its
                                                                                // view. The holder gets the root as a
                                                                                // NestedScrollView along with the eleven looked-up
                                                                                // views and row holders.
                                                                                return CardsViewHolder(
                                                                                    rootView as NestedScrollView,
                                                                                    cancelButton,
                                                                                    cardSelectionButton,
                                                                                    commission,
                                                                                    payPartsButton,
                                                                                    paymentsList,
                                                                                    cvCompoundWallet,
                                                                                    cvSelectedCard,
                                                                                    agreementConditions,
                                                                                    totalLabel,
                                                                                    totalAmount,
                                                                                    agreementCheckbox,
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // A later view of the root layout is missing
                                                        return@findViews
                                                    }
                                                }
                                            }
                                            // Reached when one of the no-card error children is
                                            // absent. noCardChildId then holds that child's id,
                                            // so, for example, a missing
                                            // spay_silnc_tv_no_card_text is reported by that name.
                                            val childResourceName = noCardErrorView.resources.getResourceName(noCardChildId)
                                            throw NullPointerException("Missing required view with ID: $childResourceName")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever a root-level lookup returns null or a later root view is missing after
        // return@findViews. In both cases missingId names the id that failed.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun getViewModelClass(): Class<PaymentPlanViewModel> = PaymentPlanViewModel::class.java

    /**
     * Starts seven coroutines in viewLifecycleOwner.lifecycleScope, so all of them end when the
     * view is destroyed. Inside each one, repeatOnLifecycle on the fragment restarts the
     * collection every time the fragment reaches STARTED and cancels it when the fragment drops
     * below that state.
     */
    override fun observeState() {
        // Some collectors write through this captured holder, while others re-read _binding on
        // every emission with safe calls, so those others skip the update when the binding is
        // null.
        val holder = _binding ?: throw BindingNotInitializedException
        with(requireViewModel() as PaymentPlanViewModel) {
            with(this@BnplOrderFragment) {
                // Null emissions are filtered out, so the payments list changes only on a real
                // state. It is shown for PayBnplOfferState.Success and hidden for any other state.
                val bnplFlow = bnplState.filterNotNull()
                viewLifecycleOwner.lifecycleScope.launch {
                    this@BnplOrderFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        bnplFlow.collect { state ->
                            holder.paymentsList.isVisible = state is PayBnplOfferState.Success
                        }
                    }
                }
                // The agreement text and its checkbox share one visibility. Both are shown only
                // for BnplHintsState.Success and hidden for any other non-null hint state.
                val hintsFlow = hintsState.filterNotNull()
                viewLifecycleOwner.lifecycleScope.launch {
                    this@BnplOrderFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        hintsFlow.collect { state ->
                            val hintsVisible = state is BnplHintsState.Success
                            holder.agreementConditions.isVisible = hintsVisible
                            holder.agreementCheckbox.isVisible = hintsVisible
                        }
                    }
                }
                // Each non-null parts state replaces the commission text with its commissionText.
                val partsFlow = partsState.filterNotNull()
                viewLifecycleOwner.lifecycleScope.launch {
                    this@BnplOrderFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        partsFlow.collect { state ->
                            _binding?.commission?.text = state.commissionText
                        }
                    }
                }
                // Both this collector and the combined-state collector below write
                // payPartsButton.text, so the button shows whichever of the two emitted last.
                val offerTextFlow = offerTextState.filterNotNull()
                viewLifecycleOwner.lifecycleScope.launch {
                    this@BnplOrderFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        offerTextFlow.collect { state ->
                            _binding?.payPartsButton?.text = state.value
                        }
                    }
                }
                // One combined state fills three views at once: period goes to the total amount,
                // partsPayment to the pay button and agreement to the agreement text.
                val combinedFlow = combinedState.filterNotNull()
                viewLifecycleOwner.lifecycleScope.launch {
                    this@BnplOrderFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        combinedFlow.collect { state ->
                            holder.totalAmount.text = state.period
                            holder.payPartsButton.text = state.partsPayment
                            holder.agreementConditions.text = state.agreement
                        }
                    }
                }
                // paymentState is not filtered, because null carries meaning here. A null state
                // disables the card-selection button and any non-null state enables it.
                viewLifecycleOwner.lifecycleScope.launch {
                    this@BnplOrderFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        paymentState.collect { state ->
                            _binding?.cardSelectionButton?.isEnabled = state != null
                        }
                    }
                }
                // contractState is collected without a null filter, and each state's title
                // replaces the text of the total label.
                viewLifecycleOwner.lifecycleScope.launch {
                    this@BnplOrderFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        contractState.collect { state ->
                            holder.totalLabel.text = state.title
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when there is no SDK component, so the view model factory stays unset.
     */
    override fun initViewModel() {
        DiHolder.component?.let {
            viewModelFactory = it.viewModelFactory
        }
    }

    /**
     * View setup consists only of attaching the listeners, so they are attached whenever the base
     * class calls setupViews.
     */
    override fun setupViews() = setupListeners()

}
