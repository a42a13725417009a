/*
 * Shows a screen of cards and helper items backed by a CardsStateHolder view model. Every click,
 * cancel, and screen start or stop becomes an action passed to the view model's dispatch.
 * setupViews gives the hint and helpers recyclers their adapters, and setupListeners wires the
 * cancel button. observeState collects five view-model flows while the view is at least started.
 * It pushes cards into the helpers adapter, and limits, response flags, loading state and order
 * amount into the user-data view and the amount label. Each setup step throws when the view
 * binding is null, so these methods need a live view.
 */
package payment.spay

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.filterNotNull
import ru.evtatia.sdk.kassa.payments.R

internal class HelpersFragment : BaseFragment2<CardsStateHolder, SpayLayoutHeplersBinding>() {
    /**
     * Stays null until setupViews runs, and the cards collector's safe call skips items while it
     * is null.
     */
    private var concatAdapter: HelpersAdapterHolder? = null
    private var listAdapter: HelpersListAdapter? = null

    override fun getViewModelClass(): Class<CardsStateHolder> = CardsStateHolder::class.java

    override fun createBinding(): SpayLayoutHeplersBinding =
        SpayLayoutHeplersBinding.inflate(layoutInflater)

    /**
     * Without the SDK's component nothing is injected.
     */
    override fun initViewModel() {
        val component = DiHolder.component
        if (component != null) {
            viewModelFactory = component.viewModelFactory
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with SCREEN_STOPPED in onStop, so the view model sees each visible period of the
        // screen.
        viewModel.dispatch(SaveSearchContinuation.SCREEN_STARTED)
    }

    override fun onStop() {
        super.onStop()
        viewModel.dispatch(SaveSearchContinuation.SCREEN_STOPPED)
    }

    override fun setupViews() {
        // A tapped hint item is dispatched to the view model unchanged.
        listAdapter = HelpersListAdapter(
            callback = { item -> viewModel.dispatch(item) },
            diffUtilCallback = ItemDiffCallback(1)
        ).also {
            // Throws instead of leaving the recycler without an adapter when the binding is gone.
            val binding = _binding ?: throw ViewBindingException.VIEW_BINDING_OUTSIDE_LIFECYCLE
            binding.hintRecycler.adapter = it
            binding.hintRecycler.addOnItemTouchListener(TouchItemListener())
        }

        // Cards, helper headers and helper items share one adapter, and all their clicks go
        // straight to the view model.
        concatAdapter = HelpersAdapterHolder(
            CardItemAdapter { item -> viewModel.dispatch(item) },
            HelperHeaderDelegate { item -> viewModel.dispatch(item) },
            HelperItemDelegate { item -> viewModel.dispatch(item) }
        ).also {
            val binding = _binding ?: throw ViewBindingException.VIEW_BINDING_OUTSIDE_LIFECYCLE
            val helpersRecycler = binding.helpersRecycler
            helpersRecycler.adapter = it
            // The item spacing comes from a dimension resource converted to whole pixels.
            helpersRecycler.addItemDecoration(
                SpaceItemDecoration(
                    helpersRecycler.context.resources.getDimensionPixelSize(R.dimen.spay_8dp)
                )
            )
            QuickAddCardHandler(QuickAddCardCallback()).attach(helpersRecycler)
        }
    }

    override fun setupListeners() {
        val binding = _binding ?: throw ViewBindingException.VIEW_BINDING_OUTSIDE_LIFECYCLE
        binding.cancelButton.setOnClickListener {
            viewModel.dispatch(CancelPayment)
        }
    }

    override fun observeState() {
        // The context and binding are captured once here, so the order amount block writes to this
        // binding. The other blocks re-read _binding and skip the update when it is null.
        val context = requireContext()
        val viewBinding = _binding ?: throw ViewBindingException.VIEW_BINDING_OUTSIDE_LIFECYCLE
        val sPayViewModel = viewModel

        // filterNotNull drops null emissions, so the adapter only ever receives a list.
        val cardsFlow = sPayViewModel.cards.filterNotNull()
        cardsFlow.collectFlowWhileLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { items ->
            concatAdapter?.items = items
        }

        val limitParamsFlow = sPayViewModel.limitParams.filterNotNull()
        limitParamsFlow.collectFlowWhileLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { params ->
            _binding?.userData?.setSpasiboButtonState(params)
        }

        val cardsResponseFlow = sPayViewModel.cardsResponse.filterNotNull()
        cardsResponseFlow.collectFlowWhileLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { response ->
            _binding?.userData?.isVisible = response.canSpasiboBeUsed
        }

        val loadingStateFlow = sPayViewModel.loadingState.filterNotNull()
        loadingStateFlow.collectFlowWhileLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            _binding?.userData?.stateIsLoading(state)
        }

        // This flow is not null-filtered, and a null amount is skipped inside the block, which
        // leaves the previous text in place.
        val orderAmountFlow = sPayViewModel.orderAmount
        orderAmountFlow.collectFlowWhileLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { amount ->
            amount?.let { PaymentHelpers.resolveText(it, context) }?.also {
                viewBinding.orderAmount.text = it
            }
        }
    }
}
