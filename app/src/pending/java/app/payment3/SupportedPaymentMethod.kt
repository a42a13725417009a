/*
 * Describes a payment method for display by its code, resolvable name, drawable icon, optional
 * light and dark icon URLs, tinting flag and subtitle. The secondary constructors build it either
 * from an adapter definition, taking the code from its type and the URLs from the optional
 * config's images, or from a bare code. Both turn a string resource id into a resolvable name.
 */
package app.payment3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources.strings.IdentifierResolvableString
import app.resources.strings.StringResolver
import definitions.AdapterListener
import model.PaymentMethodUiModel
import specs.PaymentMethodConfig
import strings.resolvableString

data class SupportedPaymentMethod(
    val code: String,
    val displayName: StringResolver,
    @DrawableRes val iconResource: Int,
    val lightThemeIconUrl: String? = null,
    val darkThemeIconUrl: String? = null,
    val iconRequiresTinting: Boolean,
    val subtitle: StringResolver? = null,
) {
    constructor(
        paymentMethodDefinition: AdapterListener,
        config: PaymentMethodConfig? = null,
        @StringRes nameRes: Int,
        @DrawableRes iconResource: Int,
        iconRequiresTinting: Boolean = false,
        subtitle: IdentifierResolvableString? = null,
    ) : this(
        code = paymentMethodDefinition.type.code,
        displayName = nameRes.resolvableString(),
        iconResource = iconResource,
        lightThemeIconUrl = config?.imagesUrl?.lightThemeIconUrl,
        darkThemeIconUrl = config?.imagesUrl?.darkThemeIconUrl,
        iconRequiresTinting = iconRequiresTinting,
        subtitle = subtitle,
    )

    /**
     * The UI model always marks the method as selected and carries neither the code nor the
     * subtitle.
     */
    fun toUiModel() = PaymentMethodUiModel(
        displayName = displayName,
        isSelected = true,
        iconResource = iconResource,
        lightThemeIconUrl = lightThemeIconUrl,
        darkThemeIconUrl = darkThemeIconUrl,
        iconRequiresTinting = iconRequiresTinting,
    )

    /**
     * Leaves both icon URLs and the subtitle null.
     */
    constructor(
        code: String,
        @StringRes nameRes: Int,
        @DrawableRes iconResource: Int,
        iconRequiresTinting: Boolean,
    ) : this(code, nameRes.resolvableString(), iconResource, iconRequiresTinting = iconRequiresTinting)
}
