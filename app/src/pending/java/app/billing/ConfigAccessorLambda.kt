/*
 * Zero-argument function object that reads a ConfigHolder from the view model's configProvider on
 * each call and returns its primary value for index 0, otherwise its secondary value.
 */
package app.billing

import app.config.ConfigHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ConfigAccessorLambda(
    private val viewModel: CustomerSheetViewModel,
    private val index: Int,
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any =
        when (index) {
            0 -> (viewModel.configProvider.get() as ConfigHolder).primary
            else -> (viewModel.configProvider.get() as ConfigHolder).secondary
        }
}
