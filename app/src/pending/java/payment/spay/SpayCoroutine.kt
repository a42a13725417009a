/*
 * Runs one of several small mappings over a single input, chosen by kind: summing BNPL step
 * amounts, building a phone state from user info, picking response bodies out of order screen
 * data, testing payment outcome states, turning a BNPL plan into graph steps, or pulling a
 * five-digit code from a string. invoke and create each copy the kind into a new instance that
 * holds the input, and invokeSuspend then maps it without suspending. For the mappings that accept
 * a nullable input, a null input gives null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package payment.spay

import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.UserInfo

/** Shared suspend mapping step of the payment screens; [kind] selects which mapping runs. */
class SpayCoroutine(arity: Int, completion: Continuation<Any?>?, @JvmField val kind: Int) :
    SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var input: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // kinds outside 0..15 run the OTP branch and are stored as 16
        val coroutine = SpayCoroutine(2, completion as Continuation<Any?>, if (kind in 0..15) kind else 16)
        coroutine.input = value
        return coroutine as Continuation<Unit>
    }

    /**
     * Runs the mapping at once on a new instance instead of going through create.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val coroutine = SpayCoroutine(2, p2 as Continuation<Any?>?, if (kind in 0..15) kind else 16)
        coroutine.input = p1
        return coroutine.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown before any mapping runs.
        result.throwOnFailure()
        return when (kind) {
            // A null list gives null, and an empty list sums to zero.
            0 -> (input as List<BnplGraphStep>?)?.sumOf { it.amount }
            1 -> (input as UserInfo).run {
                PhoneState(
                    ResourceText(R.string.spay_user_name_pattern, listOf(firstName, lastName)),
                    when (gender) {
                        // Gender codes 1 and 2 each pick their own avatar; any other value gets
                        // the neutral one.
                        1 -> R.drawable.spay_img_ava_male_4x
                        2 -> R.drawable.spay_img_ava_female_4x
                        else -> R.drawable.spay_img_ava_neutral_4x
                    },
                    mobilePhone
                )
            }
            2 -> (input as OrderScreenDataResponse?)?.spasiboBonusesResponseBody
            3 -> (input as OrderScreenDataResponse?)?.paymentPlanBnplResponseBody
            4 -> (input as OrderScreenDataResponse?)?.listOfCardsResponseBody
            // The event holds true when the outcome state is anything other than ServiceLocator.
            5 -> SingleEvent((input as PaymentOutcome).state !is ServiceLocator)
            6 -> {
                val state = (input as PaymentOutcome).state
                // False for an empty result, or for a loading state whose reason is an expired
                // state; true in every other case.
                state !is EmptyResult && (state !is LoadingState || state.reason !is ExpiredState)
            }
            7 -> (input as OrderScreenDataResponse?)?.listOfCardsResponseBody
            8 -> (input as List<BnplGraphStep>?)?.sumOf { it.amount }
            9 -> (input as LoadingState).reason
            10, 13 -> {
                val body = input as PaymentPlanBnplResponseBody?
                body?.graphBnpl?.payments?.mapIndexed { index, bnplPayment ->
                    val title = when (index) {
                        0 -> ResourceText(R.string.spay_bnpl_graph_first_item_write_off, emptyList())
                        else -> TextItem(bnplPayment.date)
                    }
                    // Steps mark first and last by index: with three payments the flags are (true,
                    // false), (false, false), (false, true), and a single payment is both first
                    // and last.
                    BnplGraphStep(title, bnplPayment.amount, bnplPayment.currencyCode, index == 0,
                        index == body!!.graphBnpl!!.payments!!.size - 1)
                }
            }
            11, 12, 15 -> (input as OrderScreenDataResponse?)?.listOfCardsResponseBody
            14 -> (input as OrderScreenDataResponse?)?.paymentPlanBnplResponseBody
            else -> Pattern.compile("(|^)\\d{5}").matcher(input as String).run {
                // The empty alternative lets a match start anywhere, so the first five consecutive
                // digits are taken: "code 1234567" yields "12345", and no match gives null.
                if (find()) SingleEvent(group(0)) else null
            }
        }
    }
}
