/*
 * Routes each value from a flow to one of about twenty handlers picked by the integer branch given
 * at construction. The host and state objects are fixed for the collector's lifetime, and every
 * handler casts them and the incoming value to the types it needs. A branch that does not match
 * those objects' runtime types fails with a ClassCastException on its first emission. Some
 * handlers update Android views or a view model, others transform the value and forward it to the
 * host as another FlowCollector. Branches 2 and 3 hand off to the two suspend helpers, which
 * finish an activity.
 */
package app.coroutines

import A3.B0_2
import A3.Y_2
import A3.g_2
import A3.i1_2
import A3.m0_2
import A3.t1_2
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.paymentsheet.PaymentOptionsActivity
import com.stripe.android.paymentsheet.PaymentSheetActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import payment.spay.A8_2
import payment.spay.B5_2
import payment.spay.B6_2
import payment.spay.Be_2
import payment.spay.Hc_2
import payment.spay.Jb_2
import payment.spay.Jf_2
import payment.spay.Kc_2
import payment.spay.M3_2
import payment.spay.P9_2
import payment.spay.Q5_2
import payment.spay.R5_2
import payment.spay.R7_2
import payment.spay.Re_2
import payment.spay.Sf_2
import payment.spay.U5_2
import payment.spay.ad_2
import payment.spay.f6_2
import payment.spay.h
import payment.spay.i
import payment.spay.j6_2
import payment.spay.j8_2
import payment.spay.p4_2
import payment.spay.w9_2
import payment.spay.x5_2
import ru.evtatia.sdk.kassa.payments.R_2
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import spay.sdk.domain.model.response.otp.confirmationOneTimePasswordState
import spay.sdk.view.CardLogoCompositeView
import java.util.Locale

/**
 * Flow collector whose behaviour is chosen by [branch]; [host] and [state] are the
 * objects the chosen branch works with.
 */
class DispatchingCollector(
    @JvmField val branch: Int,
    @JvmField val host: Any?,
    @JvmField val state: Any?,
) : FlowCollector<Any?> {

    // Sets the activity result, waits for [state] to finish its work, then closes the activity.
    suspend fun handleActivityResult(result: Hc.N_2) {
        // The cast throws ClassCastException when host is not a PaymentOptionsActivity, so this
        // helper only suits branch 2.
        val activity = host as PaymentOptionsActivity
        val intent = Intent().putExtras(bundleOf("extra_activity_result" to result))
        // The result code comes from result.a, and the extras carry the whole result under
        // "extra_activity_result". It is set before finish() so the calling screen receives it.
        activity.setResult(result.a, intent)
        (state as Dd.s_2).b()
        (host as PaymentOptionsActivity).finish()
    }

    /**
     * Same order as handleActivityResult for a PaymentSheetActivity: the action goes to N1 first,
     * then state's b(), and finish() comes last.
     */
    suspend fun handleSheetAction(action: Hc.Z0_2) {
        (host as PaymentSheetActivity).N1(action)
        (state as Dd.s_2).b()
        (host as PaymentSheetActivity).finish()
    }

    override suspend fun emit(value: Any?) {
        when (branch) {
            // Branch 0 does no work of its own; it passes host, state and value, cast to their
            // types, to i1_2.b.
            0 -> i1_2.b(
                host as i1_2,
                state as m0_2,
                value as Y_2,
            )
            1 -> {
                val result = value as B0_2
                // Checking the level first means the log line is only built when verbose logging
                // is enabled for the "Paging" tag.
                if (Log.isLoggable("Paging", Log.VERBOSE)) {
                    Log.v("Paging", "Collected $result", null)
                }
                val holder = host as g_2
                val target = state as t1_2
                // Both calls run inside the context held in holder.a, with b(result) before c(),
                // and emit returns only after both finish.
                withContext(holder.a) {
                    holder.b.b(result)
                    target.c()
                }
            }
            2 -> handleActivityResult(value as Hc.N_2)
            3 -> handleSheetAction(value as Hc.Z0_2)
            4 -> {
                val pair = value as Pair<*, *>
                // Either half of the pair may be null; a null second element counts as false.
                val cardInfo = pair.first as Ic.a_2?
                val sbpBanks = pair.second as Boolean? ?: false
                // With no card info the initial values are an empty map, so the form starts
                // without prefilled fields.
                val widgetsSchema = if (cardInfo != null) Ic.k_2.c(cardInfo, null) else emptyMap()
                val viewModel = host as Ic.a0_2
                val widgets = viewModel.h
                val builder = (state as dh.i_2<*>).get() as Nc.d_2
                builder.d = viewModel.viewModelScope
                builder.e = ""
                // True only when sbpBanks is false and cardInfo?.b?.c is null. For example,
                // sbpBanks false with cardInfo null gives true, and sbpBanks true always gives
                // false.
                val storeCardDefaultValue = !sbpBanks && cardInfo?.b?.c == null
                val config = viewModel.a.b
                // A missing config, or a missing nested e, falls back to OPTIONAL; each other
                // value maps to the constant with the same name.
                val cardHolderNameField = when (config?.e?.a) {
                    null -> Cd.b1_2.OPTIONAL
                    Ic.n_2.HIDDEN -> Cd.b1_2.HIDDEN
                    Ic.n_2.OPTIONAL -> Cd.b1_2.OPTIONAL
                    Ic.n_2.REQUIRED -> Cd.b1_2.REQUIRED
                }
                // Both specs get the same four arguments and the same outer values; only the
                // wrapper class differs, Cd.s_2 versus Cd.t_2.
                val spec = if (storeCardDefaultValue) {
                    ud.d_2(
                        null,
                        Cd.s_2(
                            config?.g,
                            config?.h,
                            cardHolderNameField,
                            viewModel::navigateToAutocompleteScreen,
                        ),
                        false,
                        39,
                    )
                } else {
                    ud.d_2(
                        null,
                        Cd.t_2(
                            config?.g,
                            config?.h,
                            cardHolderNameField,
                            viewModel::navigateToAutocompleteScreen,
                        ),
                        false,
                        39,
                    )
                }
                // With a config, the spec is rebuilt so that config.c takes the second place, and
                // the other five fields are copied from spec unchanged.
                val composableItem = if (config != null) {
                    ud.d_2(spec.a, config.c, spec.c, spec.d, spec.e, spec.f)
                } else {
                    spec
                }
                // The builder's b, c, d and e must all be set here before they are read back
                // below; d and e were set earlier in this branch.
                builder.b = ud.n1_2(listOf(composableItem))
                builder.c = widgetsSchema
                Kh.d_2.j(builder.d, CoroutineScope::class.java)
                Kh.d_2.j(builder.e, String::class.java)
                val composableItems = builder.b
                val initialValues = builder.c
                val merchantName = builder.e
                // The context and the resources object both come from builder.a, which this branch
                // never assigns, so it must already be set when the builder is obtained from
                // state.
                val applicationContext = builder.a.b.applicationContext
                val resources = k4.d_2(applicationContext, 4)
                // All four mode settings are Automatic and the final flag is false for every
                // emission; no input here changes them.
                val mode = Hc.m0_2(
                    Hc.k0_2.Automatic,
                    Hc.k0_2.Automatic,
                    Hc.k0_2.Automatic,
                    Hc.j0_2.Automatic,
                    false,
                )
                // The empty merchant name set on the builder above is passed here, next to the
                // initial values built from the card info.
                val arguments = H3.b_2(
                    resources,
                    initialValues,
                    null,
                    null,
                    merchantName,
                    sd.b_2,
                    mode,
                    false,
                )
                // Each emission replaces the value held in viewModel.h with a new Ic.M_2 built
                // from the single-item list and the wrapped arguments.
                widgets.value = Ic.M_2(composableItems, oc.h_2(arguments))
            }
            // Acts as a map step: each value passes through the function in state, and the result
            // goes on to host, which may suspend.
            5 -> (host as FlowCollector<Any?>).emit((state as Function1<Any?, Any?>).invoke(value))
            6 -> {
                // Passes the value on unless the current state is an Rc.x_2.
                if ((state as b0.s0_2<*>).value !is Rc.x_2) {
                    (host as FlowCollector<Any?>).emit(value)
                }
            }
            // A null task is ignored. Otherwise the task goes to host.a first, then the view model
            // records true under "has_launched", and last m_2 gets a null.
            7 -> {
                val task = value as Task<*>?
                if (task != null) {
                    (host as h.d_2).a(task, null)
                    val viewModel = (state as GooglePayLauncherActivity).M1()
                    viewModel.h.d(true, "has_launched")
                    viewModel.m_2.tryEmit(null)
                }
            }
            // The session is turned into a new value by state's b before being forwarded to host.
            8 -> {
                val session = value as fc.b_2
                (host as FlowCollector<Any?>).emit((state as cc.k_2).b(session))
            }
            // The comparison uses equals, so a null value is dropped when the current value is
            // also null.
            9 -> {
                // Passes on only values that differ from the current one.
                val q = value as Oc.q_2?
                if (q != (state as cd.A_2).z.value) (host as FlowCollector<Any?>).emit(value)
            }
            // host is the receiver, so e is called on host with state and the incoming value.
            10 -> {
                val flow = value as g4.c_2
                with(host as g4.i_2) { e((state as k4.o_2), flow) }
            }
            // Both texts are resolved against the Context held in state: c from the value's a, b
            // from its b.
            11 -> {
                val imageErrorState = value as Hc_2
                with(host as Kc_2) {
                    val ctx = state as Context
                    c.text = imageErrorState.a.i(ctx)
                    b.text = imageErrorState.b.i(ctx)
                }
            }
            12 -> {
                val responseBody = value as ListOfCardsResponseBody
                val ctx = state as M3_2
                // A missing order amount turns into an empty amount string. Currency is read from
                // the current value of ctx.h, not from this response, and a null becomes "".
                val amount = responseBody.orderInfo.orderAmount?.let { it.amount.h() } ?: ""
                val currency = (ctx.h.value as ListOfCardsResponseBody?)
                    ?.orderInfo?.orderAmount?.currency
                (host as FlowCollector<Any?>).emit(
                    Hc_2(
                        ad_2(
                            R_2.string.spay_currency_pattern,
                            listOf(amount, currency ?: ""),
                        ),
                        Q5_2(
                            responseBody.merchantInfo?.merchantName ?: "",
                        ),
                    ),
                )
            }
            // The text is always set; the icon is only requested when iconUrl is neither null nor
            // empty, and otherwise the image view keeps what it showed.
            13 -> {
                val bannerData = value as ListOfCardsResponseBody.PromoInfo.BannerData
                val binding = host as w9_2
                binding.c.text = bannerData.text
                val iconUrl = bannerData.iconUrl
                if (iconUrl != null && iconUrl.isNotEmpty()) {
                    val imageView = binding.b
                    val coil = (state as payment.spay.A1_2).z
                    val listener = R5_2()
                    // The request builder gets the URL, the target image view and the listener
                    // before it is built and passed to b on coil.b.
                    val request = z4.i_2(coil.a)
                    request.c = bannerData.iconUrl
                    request.c(imageView)
                    request.e = listener
                    (coil.b as o4.o_2).b(request.a())
                }
            }
            14 -> {
                val error = (value as Jb_2).a
                val apiError = error as? ErrorEntity.ApiError
                // The code stays 2 unless the error is an ApiError whose errorCode parses as an
                // integer. For example, "5" gives 5, while "abc" or a null code keeps 2.
                var code = 2
                apiError?.errorCode?.toIntOrNull()?.let { code = it }
                // The title is the attempts-error text only when the state built from "" and the
                // code is an H1; otherwise state's e is used.
                val titleRes = if (confirmationOneTimePasswordState("", code) is payment.spay.H1) {
                    R_2.string.spay_pay_binding_attempts_error_title_text
                } else {
                    (state as A8_2).e
                }
                (host as FlowCollector<Any?>).emit(titleRes)
            }

            15 -> {
                val text = value as Jf_2
                // A null x on host throws Sf_2, so this branch needs host's x to be set before
                // values arrive.
                val binding = (host as Re_2).x ?: throw Sf_2
                val layout = binding as x5_2
                val context = state as Context
                // Exactly one of c and d is shown: c when the resolved text has non-blank content,
                // d when it is blank.
                layout.c.isVisible = !text.i(context).isBlank()
                layout.d.isVisible = text.i(context).isBlank()
                // No extra spacing is added, and the multiplier of 1.25 stretches each line.
                layout.e.setLineSpacing(0f, 1.25f)
                layout.e.text = text.i(context)
            }

            16 -> {
                // A null c throws p4_2 instead of emitting; otherwise the logo icon from
                // config.images is wrapped and forwarded.
                val config = ((state as R7_2) as P9_2).c ?: throw p4_2
                (host as FlowCollector<Any?>).emit(
                    Be_2(config.images.logoIcon),
                )
            }

            17 -> {
                val updatePaymentAmountAction = value as U5_2
                // The branch taken below depends only on whether f() is non-null.
                val isSbolPayment = updatePaymentAmountAction.f() != null
                val fragment = state as B5_2
                val binding = host as B6_2
                val images = updatePaymentAmountAction.g
                // In each branch h's visibility is set to the opposite of g's, so exactly one of
                // the two layouts is visible afterwards.
                if (isSbolPayment) {
                    (binding.g.b as ConstraintLayout).isVisible = true
                    (binding.h.b as ConstraintLayout).isVisible =
                        !(binding.g.b as ConstraintLayout).isVisible
                    (binding.g.d as AppCompatTextView).text =
                        updatePaymentAmountAction.h().i(fragment.requireContext())
                    // f() is used as a plurals resource id. The count from a() both picks the
                    // plural form and fills the format, and a null count becomes 0.
                    val quantity = updatePaymentAmountAction.f()?.let {
                        fragment.resources.getQuantityString(
                            it.toInt(),
                            updatePaymentAmountAction.a()?.toInt() ?: 0,
                            updatePaymentAmountAction.a()?.toInt() ?: 0,
                        )
                    }
                    (binding.g.e as AppCompatTextView).text = if (updatePaymentAmountAction.e()) {
                        // d() is the format resource in every case; e() decides whether b() is
                        // left out of the format arguments.
                        fragment.getString(
                            updatePaymentAmountAction.d(),
                            updatePaymentAmountAction.c(),
                            quantity,
                        )
                    } else {
                        fragment.getString(
                            updatePaymentAmountAction.d(),
                            updatePaymentAmountAction.b(),
                            updatePaymentAmountAction.c(),
                            quantity,
                        )
                    }

                    (binding.g.f as CardLogoCompositeView).a(images)
                } else {
                    (binding.g.b as ConstraintLayout).isVisible = false
                    (binding.h.b as ConstraintLayout).isVisible =
                        !(binding.g.b as ConstraintLayout).isVisible
                    (binding.h.e as AppCompatTextView).text =
                        updatePaymentAmountAction.h().i(fragment.requireContext())
                    (binding.h.d as AppCompatTextView).text = if (updatePaymentAmountAction.e()) {
                        // Same choice as the other layout, but without the quantity argument.
                        fragment.getString(
                            updatePaymentAmountAction.d(),
                            updatePaymentAmountAction.c(),
                        )
                    } else {
                        fragment.getString(
                            updatePaymentAmountAction.d(),
                            updatePaymentAmountAction.b(),
                            updatePaymentAmountAction.c(),
                        )
                    }

                    (binding.h.f as CardLogoCompositeView).a(images)
                }
            }

            // b is always set, while c is shown only when info.b is non-null.
            18 -> {
                val info = value as payment.spay.O1_2
                with(host as f6_2) {
                    b.text = info.a.i(state as Context)
                    c.run {
                        val oldSum = info.b?.i(context)
                        isVisible = oldSum != null
                        text = oldSum
                        // The assignment replaces all paint flags with strike-through alone rather
                        // than adding it to the existing ones.
                        paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
            }

            19 -> {
                val otpBankInfoModelUi = value as j6_2
                with(host as j8_2) {
                    f.text = otpBankInfoModelUi.a.i(state as Context)
                    e.apply {
                        // The drawable is loaded with a null theme, and invalidate() asks the view
                        // to redraw.
                        setImageDrawable(resources.getDrawable(otpBankInfoModelUi.b, null))
                        invalidate()
                    }
                    // A null c leaves g as it was, and a blank c hides g.
                    otpBankInfoModelUi.c?.let {
                        g.text = it
                        g.isVisible = !it.isBlank()
                    }
                }
            }
            else -> {
                // The else branch handles every branch value outside 0 to 19, negatives included.
                val events = value as List<*>
                val source = (state as Te.k_2<*>).c as org.jsoup.parser.W_2
                val db = source.b as Te.f_2
                val device = (db.c as S4.i_2).b
                // The locale and API level are read again on every emission, so a locale change
                // shows up in the next batch.
                val locale = Locale.getDefault().toString()
                val apiLevel = Build.VERSION.SDK_INT.toString()
                val manufacturer = Build.MANUFACTURER
                // The device info combines the device value, API level, locale and manufacturer
                // with the four string values held in db's d to g fields.
                val deviceInfo = ru.pellalor.platform.clickstream.clickstreamlite.internal.models.h_2(
                    device,
                    apiLevel,
                    locale,
                    manufacturer,
                    (db.d as Oh.e_2<*>).value as String,
                    (db.e as Oh.e_2<*>).value as String,
                    (db.f as Oh.e_2<*>).value as String,
                    (db.g as Oh.e_2<*>).value as String,
                )
                val header = source.c as Aa.f_2
                val headerId = (header.b as oh.q_2).d()
                val prefixed = header.c as oh.J_2
                // Built lazily on first use and then reused.
                if ((prefixed.b as String).isEmpty()) {
                    // The result is stored back into prefixed.b, so later emissions skip this step
                    // unless the stored string is empty again.
                    prefixed.b = ru.pellalor.platform.clickstream.clickstreamlite.internal.utils.a_2.a() + " " +
                        (prefixed.a_4 as oh.q_2).d()
                }
                val prefixedValue = prefixed.b as String
                val headerValue = (header.d as Oh.e_2<*>).value as String
                // The header info combines the header id, the current header value, the prefixed
                // string and header.e. It is then emitted to host with the device info and the
                // event list.
                val headerInfo = ru.pellalor.platform.clickstream.clickstreamlite.internal.models.j_2(
                    headerId,
                    headerValue,
                    prefixedValue,
                    header.e as String,
                )
                (host as FlowCollector<Any?>).emit(
                    ru.pellalor.platform.clickstream.clickstreamlite.internal.models.f_2(
                        deviceInfo,
                        headerInfo,
                        events,
                    ),
                )
            }
        }
    }
}
