package ru.evtatia.sdk.kassa.payments.paymentOptionList

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.model.OptionListModel
import ru.evtatia.sdk.kassa.payments.navigation.CloseScreen
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

private typealias Builder = Out.Builder<OptionListModel, PaymentOptionListAction>

/**
 * The payment option list's logic (written from its lambdas [ReducerSwitchFunction] and [ReducerFunction]):
 * the options are the requested payment methods; none gives the error dialog, whose retry loads them again.
 * Choosing an option (or adding a card, or confirming) opens it (the effect [SelectOptionAction]); close,
 * back and cancel end the SDK unpaid ([CloseScreen]).
 */
class PaymentOptionListBusinessLogic(
    val showState: suspend (OptionListModel) -> PaymentOptionListAction,
    val showEffect: suspend (Any) -> Unit,
    val source: suspend () -> PaymentOptionListAction,
    private val options: List<PaymentMethodType>,
) : (OptionListModel, PaymentOptionListAction) -> Out<OptionListModel, PaymentOptionListAction> {

    override fun invoke(state: OptionListModel, action: PaymentOptionListAction): Out<OptionListModel, PaymentOptionListAction> = when (action) {
        is ReloadOptionsAction -> load(16)
        is RetryAction -> load(11)
        is SelectOptionAction -> out(state, ReducerSwitchFunction(this, 3))
        is AddBankCardAction -> out(state, ReducerSwitchFunction(this, 4))
        is ConfirmAction -> out(state, ReducerSwitchFunction(this, 14))
        is CloseAction -> out(state, ReducerSwitchFunction(this, 9))
        is BackAction -> out(state, ReducerSwitchFunction(this, 10))
        is ShowErrorAction -> out(state.copy(loading = false, dialog = true), ReducerSwitchFunction(this, 12))
        is DismissDialogAction -> out(state.copy(dialog = false), ReducerSwitchFunction(this, 13))
        else -> out(state, ReducerFunction(this, action, if (state.dialog) 1 else 0))
    }

    /** The options again: none is an error (the dialog), else the list. */
    private fun load(handler: Int) =
        if (options.isEmpty()) out(OptionListModel(false, true, null), ReducerSwitchFunction(this, 2))
        else out(OptionListModel(false, false, options), ReducerSwitchFunction(this, handler))

    @Suppress("UNCHECKED_CAST")
    private fun out(state: OptionListModel, build: Any) =
        Out(state, build as Builder.() -> Unit)

    companion object {
        /** The first state: loading, and the options are loaded at once. */
        fun initial(logic: PaymentOptionListBusinessLogic) =
            logic.out(PaymentOptionListStateHolder().state.copy(loading = true), ReducerSwitchFunction(logic, 0))

        private fun show(logic: PaymentOptionListBusinessLogic, builder: Builder, effect: Any? = null): Any {
            builder.input { logic.showState(builder.state) }
            if (effect != null) builder.output { logic.showEffect(effect) }
            return Unit
        }

        @JvmStatic fun onLoadOptions(logic: PaymentOptionListBusinessLogic, builder: Builder): Any {
            builder.input { ReloadOptionsAction.INSTANCE }
            return show(logic, builder)
        }
        @JvmStatic fun onOptionsLoaded(logic: PaymentOptionListBusinessLogic, builder: Builder) = show(logic, builder)
        @JvmStatic fun onLoadError(logic: PaymentOptionListBusinessLogic, builder: Builder) = show(logic, builder)
        @JvmStatic fun onSelectOption(logic: PaymentOptionListBusinessLogic, builder: Builder) = show(logic, builder, SelectOptionAction.INSTANCE)
        @JvmStatic fun onAddCard(logic: PaymentOptionListBusinessLogic, builder: Builder) = show(logic, builder, SelectOptionAction.INSTANCE)
        @JvmStatic fun onUnbindCard(logic: PaymentOptionListBusinessLogic, builder: Builder) = show(logic, builder)
        @JvmStatic fun onUnbindSuccess(logic: PaymentOptionListBusinessLogic, builder: Builder) = show(logic, builder)
        @JvmStatic fun onUnbindError(logic: PaymentOptionListBusinessLogic, builder: Builder) = show(logic, builder)
        @JvmStatic fun onLogout(logic: PaymentOptionListBusinessLogic, builder: Builder) = show(logic, builder)
        @JvmStatic fun onClose(logic: PaymentOptionListBusinessLogic, builder: Builder) = show(logic, builder, CloseScreen())
        @JvmStatic fun onBack(logic: PaymentOptionListBusinessLogic, builder: Builder) = show(logic, builder, CloseScreen())
        @JvmStatic fun onRetry(logic: PaymentOptionListBusinessLogic, builder: Builder) = show(logic, builder)
        @JvmStatic fun onShowDialog(logic: PaymentOptionListBusinessLogic, builder: Builder) = show(logic, builder)
        @JvmStatic fun onDismissDialog(logic: PaymentOptionListBusinessLogic, builder: Builder) = show(logic, builder)
        @JvmStatic fun onConfirm(logic: PaymentOptionListBusinessLogic, builder: Builder) = show(logic, builder, SelectOptionAction.INSTANCE)
        @JvmStatic fun onCancel(logic: PaymentOptionListBusinessLogic, builder: Builder) = show(logic, builder, CloseScreen())
        @JvmStatic fun onReload(logic: PaymentOptionListBusinessLogic, builder: Builder) = show(logic, builder)
        @JvmStatic fun onShowError(logic: PaymentOptionListBusinessLogic, builder: Builder) = show(logic, builder)
        @JvmStatic fun onContentAction(logic: PaymentOptionListBusinessLogic, action: PaymentOptionListAction, builder: Builder) = show(logic, builder)
        @JvmStatic fun onErrorAction(logic: PaymentOptionListBusinessLogic, action: PaymentOptionListAction, builder: Builder) = show(logic, builder)
    }
}
