/*
 * Two composables draw one payment method row. PaymentMethodButton reduces a
 * DisplayablePaymentMethod to plain values and a test tag. PaymentMethodItem puts the icon into a
 * slot and hands everything to PaymentMethodContent.
 */
package app.dispatch2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.image.SearchOnboardingViewModel
import flags.PaymentFlags
import strings.resolve

@Composable
fun PaymentMethodItem(
    isSelected: Boolean,
    isEnabled: Boolean,
    iconIndex: Int,
    name: String,
    imageLoader: SearchOnboardingViewModel,
    title: String,
    subtitle: String?,
    isActive: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The icon is passed as a lambda, so ItemComposables runs wherever PaymentMethodContent places
    // that slot.
    PaymentMethodContent(
        isSelected = isSelected,
        isEnabled = isEnabled,
        iconContent = { ItemComposables(iconIndex, name, imageLoader, isActive) },
        title = title,
        subtitle = subtitle,
        onClick = onClick,
        modifier = modifier,
    )
}

@Composable
fun PaymentMethodButton(
    isSelected: Boolean,
    isEnabled: Boolean,
    displayablePaymentMethod: DisplayablePaymentMethod,
    imageLoader: SearchOnboardingViewModel,
    modifier: Modifier,
) {
    // With the flag on, alternateName wins when it is non-null. For example, an alternateName of
    // "Card" with a name of "Visa" shows "Card", while a null alternateName falls back to "Visa".
    // With the flag off, name is always used.
    val displayName =
        if (PaymentFlags.isNewLabelEnabled()) displayablePaymentMethod.alternateName ?: displayablePaymentMethod.name else displayablePaymentMethod.name
    // The title comes from the method's displayName property, not from the local displayName
    // above, which feeds the name parameter instead.
    val nicknameText = displayablePaymentMethod.displayName.resolve()
    // A null subtitle stays null and is passed on unchanged.
    val transactionText = displayablePaymentMethod.subtitle?.resolve()
    // The row's modifier is built here as a test tag from the method's code, so a code of abc
    // yields TEST_TAG_NEW_PAYMENT_METHOD_ROW_BUTTON_abc.
    PaymentMethodItem(
        isSelected = isSelected,
        isEnabled = isEnabled,
        iconIndex = displayablePaymentMethod.iconResource,
        name = displayName,
        imageLoader = imageLoader,
        title = nicknameText,
        subtitle = transactionText,
        isActive = displayablePaymentMethod.isActive,
        onClick = { displayablePaymentMethod.onClick() },
        modifier = Modifier.testTag("TEST_TAG_NEW_PAYMENT_METHOD_ROW_BUTTON_${displayablePaymentMethod.code}"),
    )
}
