/*
 * A four-argument function with three bodies picked by variant. Variant 0 turns processing,
 * selection, saved methods and the most recent method into a PaymentUiState. It reads the
 * supported methods, the name provider and manageOneEnabled from a Dispatcher built in mode 1.
 * Variant 1 composes one theme item of a lazy list, and any other variant composes one inventory
 * product panel. Both composable variants fold the composer's parameter comparisons into change
 * bits and may skip when nothing changed.
 */
package app.dispatch2

import androidx.compose.foundation.lazy.LazyItemScope
import clicks.DispatchLambda
import com.nordator.app.presentation.common.data.InventoryItem
import com.nordator.domain.dto.ondemand.OndemandThemeResponse
import display.CheckoutState
import downloads.DownloadItemsState
import immutable.PersistentItemList
import app.inventory.ui3.InventoryActionLambda
import app.inventory.ui3.InventoryItemComposables
import kotlin.jvm.internal.Lambda
import lambdas.TagDispatch
import mapping.SavedMethodMapper
import app.payment3.SupportedPaymentMethod
import model.CardBrand
import payment.PaymentViewModel
import references.FunctionReferenceAdapter
import runtime.Composer
import runtime.ComposerImpl
import app.payment.model.SelectionBase
import themes.ThemeState
import app.ondemand.ui.ThemeComponents

class PaymentMethodLambda(
    @JvmField val variant: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (variant) {
            0 -> {
                val processing = p1 as Boolean
                val selection = p2 as SelectionBase?
                val savedMethods = p3 as List<*>?
                var mostRecent = p4 as CardBrand?
                val dispatcher = receiver as Dispatcher
                var displayed: CheckoutState? = null
                // Without a most recent method, the first saved method is used; an empty or null
                // list leaves it null.
                if (mostRecent == null) {
                    mostRecent = if (savedMethods != null) {
                        savedMethods.firstOrNull() as CardBrand?
                    } else {
                        null
                    }
                }
                if (mostRecent != null) {
                    val viewModel = argument as PaymentViewModel
                    // Built with providePaymentMethodName, which a mode-1 Dispatcher keeps in
                    // dispatchHandler.
                    displayed = SavedMethodMapper.toCheckoutState(
                        mostRecent,
                        dispatcher.dispatchHandler as FunctionReferenceAdapter,
                        viewModel
                    )
                }
                // In mode 1 this field holds the supported methods, and each one becomes an entry
                // whose click goes back through the dispatcher.
                val supported = dispatcher.batchedHunters as ArrayList<SupportedPaymentMethod>
                val displayables = supported.map { method ->
                    val onClick = DispatchLambda(28, dispatcher, method)
                    DisplayablePaymentMethod(
                        method.code,
                        method.displayName,
                        method.iconResource,
                        method.lightThemeIconUrl,
                        method.darkThemeIconUrl,
                        method.iconRequiresTinting,
                        method.subtitle,
                        onClick
                    )
                }
                val codeInfo: PaymentCodeInfo
                // For example, three saved methods give MANAGE_ALL. One gives MANAGE_ONE when
                // manageOneEnabled is true, else EDIT_CARD_BRAND if its brand can change, else
                // NONE. No list, an empty list or no displayed method gives NONE.
                if (savedMethods != null && displayed != null) {
                    val size = savedMethods.size
                    codeInfo = if (size != 0) {
                        if (size != 1) {
                            PaymentCodeInfo.MANAGE_ALL
                        } else if (dispatcher.scansNetworkChanges) {
                            PaymentCodeInfo.MANAGE_ONE
                        } else if (displayed.canEditCardBrand()) {
                            PaymentCodeInfo.EDIT_CARD_BRAND
                        } else {
                            PaymentCodeInfo.NONE
                        }
                    } else {
                        PaymentCodeInfo.NONE
                    }
                } else {
                    codeInfo = PaymentCodeInfo.NONE
                }
                PaymentUiState(displayables, processing, selection, displayed, codeInfo)
            }
            1 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Bits 1-2 hold the scope's change state: unless the caller set them, the composer
                // compares the scope, giving 4 for changed and 2 for same.
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as ComposerImpl).changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Bits 4-5 do the same for index: 32 for changed, 16 for same.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
                }
                // Parameters count as unchanged only when bit 0 is clear and bits 2, 16 and 128
                // are set; for example, changed 128 with scope and index unchanged gives dirty
                // 146.
                val parametersChanged = (dirty and 0x93) != 146
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(dirty and 1, parametersChanged)) {
                    // The theme at index is drawn as selected when its id is in selectedThemesId.
                    val response = (receiver as PersistentItemList).get(index) as OndemandThemeResponse
                    val icon = response.icon
                    val title = response.title
                    val themeState = argument as ThemeState
                    ThemeComponents.ThemeItem(
                        icon,
                        title,
                        themeState.selectedThemesId.contains(response.id),
                        TagDispatch(4, themeState, response),
                        composerImpl,
                        24576
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Only index is compared here, setting 32 when it changed and 16 when not; p1 is
                // not read.
                val dirty = if ((changed and 0x70) == 0) {
                    changed or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
                } else {
                    changed
                }
                // Skips only when dirty masked by 0x2d1 is 144 and the composer is skipping:
                // changed 128 with an unchanged index gives 144, while a changed index gives 160,
                // which recomposes.
                if ((dirty and 0x2d1) == 144 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val itemsState = receiver as DownloadItemsState
                    // The index is tracked on every composition of this item, before the item is
                    // read.
                    itemsState.indexTracker.track(index)
                    val item = itemsState.items()[index] as InventoryItem
                    val onAction = argument as FunctionReferenceAdapter
                    // Each of the seven callbacks binds onAction and the item with its own index,
                    // 0 to 6.
                    InventoryItemComposables.ProductPanel(
                        item,
                        InventoryActionLambda(onAction, item, 0),
                        InventoryActionLambda(onAction, item, 1),
                        InventoryActionLambda(onAction, item, 2),
                        InventoryActionLambda(onAction, item, 3),
                        InventoryActionLambda(onAction, item, 4),
                        InventoryActionLambda(onAction, item, 5),
                        InventoryActionLambda(onAction, item, 6),
                        false,
                        false,
                        composer,
                        8,
                        6
                    )
                }
                Unit
            }
        }
    }
}
