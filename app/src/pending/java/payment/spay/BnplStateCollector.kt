/*
 * Sends values from several flows to the views of a BNPL order screen, and the kind fixed at
 * construction decides which view a value updates. Each branch casts the untyped value to the type
 * its kind expects. It reads fragment.binding at emit time and throws
 * BindingNotInitializedException when the binding is null, so collection must stop before the
 * fragment's view is gone. Kinds 0 to 5 set the total, commission, header, legal links, button
 * state and item list, and any other kind sets the checkbox.
 */
package payment.spay

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.FlowCollector
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

class BnplStateCollector(
    val fragment: BnplOrderFragment,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value of the wrong type for the kind throws ClassCastException.
        when (kind) {
            0 -> {
                val total = value as AmountAndCurrency
                val binding = fragment.binding ?: throw BindingNotInitializedException
                val spaySlobActvTotal = (binding as BnplOrderBinding).spaySlobActvTotal
                // A null currency is shown as an empty string after the formatted amount.
                spaySlobActvTotal.text = spaySlobActvTotal.context.getString(
                    R.string.spay_currency_pattern, PaymentHelpers.formatAmount(total.amount), total.currency ?: ""
                )
            }
            1 -> {
                val commission = (value as Number).toInt()
                // A zero commission leaves the view untouched, not hidden. Otherwise integer
                // division goes into the message, so 1550 becomes 15 and 99 becomes 0.
                if (commission != 0) {
                    val binding = fragment.binding ?: throw BindingNotInitializedException
                    with((binding as BnplOrderBinding).commission) {
                        visibility = View.VISIBLE
                        text = PaymentHelpers.resolveText(
                            ResourceText(R.string.spay_bnpl_commission_message, listOf(commission / 100)),
                            fragment.requireContext()
                        )
                    }
                }
            }

            2 -> {
                val body = value as PaymentPlanBnplResponseBody
                val binding = fragment.binding ?: throw BindingNotInitializedException
                (binding as BnplOrderBinding).header.text = body.buttonBnpl?.header ?: ""
            }

            3 -> {
                val taggedText = value as UrlTaggedText
                val spannableString = SpannableStringBuilder(taggedText.text)
                // The URL at index i is tied to ranges[i], so ranges needs at least as many
                // entries as urls, or this throws IndexOutOfBoundsException.
                // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at a range's end join the span.
                taggedText.urls.forEachIndexed { index, urlText ->
                    val clickableLink = ClickableLink(fragment, index, urlText, 0)

                    spannableString.setSpan(
                        clickableLink,
                        taggedText.ranges[index].start,
                        taggedText.ranges[index].end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                val binding = fragment.binding ?: throw BindingNotInitializedException
                (binding as BnplOrderBinding).legalText.apply {
                    // LinkMovementMethod lets the TextView pass taps on to the clickable spans in
                    // its text.
                    movementMethod = LinkMovementMethod.getInstance()
                    setText(spannableString, TextView.BufferType.SPANNABLE)
                }
            }

            4 -> {
                val spayIsEnabled = value as Boolean
                val binding = fragment.binding ?: throw BindingNotInitializedException
                (binding as BnplOrderBinding).confirmButton.isEnabled = spayIsEnabled
            }
            5 -> {
                val items = value as List<BnplItem>
                // Each emission builds a new adapter and layout manager, replacing the whole
                // previous list.
                val adapter = BnplItemsAdapter(items)
                val binding = fragment.binding ?: throw BindingNotInitializedException
                val recycler = (binding as BnplOrderBinding).recycler
                recycler.adapter = adapter
                recycler.layoutManager =
                    LinearLayoutManager(recycler.context)
            }
            else -> {
                val checked = value as Boolean
                val binding = fragment.binding ?: throw BindingNotInitializedException
                (binding as BnplOrderBinding).checkbox.isChecked = checked
            }
        }
    }
}
