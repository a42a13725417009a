/*
 * Receives flow values and applies them to views in a CollectTarget binding, with the branch fixed
 * by the mode given at construction. Each mode casts the value to one expected type without
 * checking, so a mismatched value throws ClassCastException. Modes 0 to 3 drive the more-cards
 * icons, the clickable area, the BNPL button and the bonus count, and any other mode drives the
 * Spasibo button.
 */
package payment.spay

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.view.BnplButtonCompositeView

// One collector class serves several flows; mode picks which part of the binding is updated.
class ViewStateCollector(val binding: CollectTarget, val mode: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // true shows both more-cards icons, and false hides them with GONE, so they take
                // no layout space.
                val flag = value as Boolean
                val view: View =
                    binding.spaySloIncludeSelectedCard.spaySilscIvMoreCards
                view.visibility = if (flag) View.VISIBLE else View.GONE
                val view2: View =
                    binding.spaySloIncludeCompoundWallet.compoundWalletIvMoreCards
                view2.visibility = if (flag) View.VISIBLE else View.GONE
            }

            1 -> {
                val cardCount = value as CardCount
                // The first enum constant disables clicks and focus, the second enables both, and
                // any later constant leaves the area unchanged.
                when (cardCount.ordinal) {
                    0 -> {
                        val view: View =
                            binding.clickableArea
                        view.isClickable = false
                        view.isFocusable = false
                    }

                    1 -> {
                        val view: View =
                            binding.clickableArea
                        view.isClickable = true
                        view.isFocusable = true
                    }
                }
            }

            2 -> {
                val data = value as BnplButtonData
                val btn = data.button
                // The button data is applied whenever present, before the active flag decides how
                // it is shown.
                btn?.let {
                    binding.bnplButton.setButtonBnpl(it)
                }
                val enabled = data.isActive
                // isActive is nullable. true shows the active state with the text defaulting to
                // empty, false shows the inactive state, and null hides the button and graph
                // unless loading.
                if (enabled == true) {
                    btn?.let {
                        val buttonView: BnplButtonCompositeView =
                            binding.bnplButton
                        val string = data.text ?: ""
                        buttonView.showActive(string, it)
                    }
                } else {
                    if (enabled == false) {
                        btn?.let {
                            binding.bnplButton.showInactive(it)
                        }
                    } else {
                        if (!data.isLoading) {
                            binding.bnplButton.hide()
                            val imageView = binding.spaySloSbgcvGraph
                            imageView.visibility = View.GONE
                        }
                    }
                }
            }

            3 -> {
                // Any Number is accepted and truncated, so 3.7 becomes 3.
                val count = (value as Number).toInt()
                binding.bonusCountView.setBonusCount(count)
            }

            else -> {
                // A null value hides the Spasibo button; a non-null state is applied before the
                // view is shown.
                val buttonState = value as SpasiboButtonState?
                if (buttonState != null) {
                    binding.spasiboButtonView.setSpasiboButtonState(buttonState)
                    binding.spasiboButtonView.show()
                } else {
                    binding.spasiboButtonView.hide()
                }
            }
        }
    }
}
