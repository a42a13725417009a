/*
 * Composable lambda body chosen by kind: kind 0 re-invokes the dialog host for a DialogNavigator,
 * and any other kind shows a discount error or promo label from a TopUpState. Both read the
 * composer from p1 and flags from p2, and both return Unit.
 */
package app.dialogs

import com.nordator.app.network.data.checkout.response.getPromo
import kotlin.jvm.internal.Lambda
import material.Text2
import navhost.DialogContent
import app.payment.actions.TopUpState
import resources.ColorResources
import resources.StringResources
import runtime.ComposeUtils
import runtime.Composer
import runtime.ComposerImpl
import runtime.MutableState
import units.TextUnits

class PromoLabelLambda(
    val state: Any?,
    val changed: Int,
    val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val p0 = p1 as Composer
                (p2 as Number).toInt()
                // The captured changed value is passed with its lowest bit set, through
                // ComposeUtils.updateChangedFlags.
                val it = ComposeUtils.updateChangedFlags(changed or 1)
                DialogContent.dialogHost(state as DialogNavigator, p0, it)
                return Unit
            }

            else -> {
                val p0 = p1 as Composer
                // When the masked flags equal 2 and the composer is skipping, the whole body is
                // skipped.
                if (((p2 as Number).toInt() and 11) == 2 && (p0 as ComposerImpl).isSkipping()) {
                    (p0 as ComposerImpl).skipToGroupEnd()
                } else {
                    val state = this.state as MutableState<TopUpState>
                    // Nothing is drawn when both discountError and discount are null.
                    if (state.value.discountError != null || state.value.discount != null) {
                        val composer = p0 as ComposerImpl
                        composer.startReplaceableGroup(-1567180780)
                        // An error wins over a discount: with both set, only the error's toString
                        // is shown; otherwise the promo from discount fills the string resource's
                        // one argument.
                        val text = if (state.value.discountError != null) {
                            state.value.discountError.toString()
                        } else {
                            val discount = state.value.discount
                            StringResources.stringResource(
                                2132017627,
                                arrayOf<Any>(discount?.getPromo() ?: ""),
                                composer
                            )
                        }
                        // The replaceable group closes before Text2, so only the text lookup sits
                        // inside it.
                        composer.end(false)
                        // Draws the chosen text at 15 sp in the current color read with changed.
                        Text2.text(
                            text,
                            null,
                            ColorResources.currentColor(composer, changed),
                            TextUnits.sp(15),
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            3072,
                            0,
                            131058
                        )
                    }
                }
                return Unit
            }
        }
    }
}
