/*
 * Delivers one result to one owner, with the branch fixed by the caseIndex given at construction.
 * Each branch casts the result and the owner to the types that case expects, then hands the result
 * to that owner's view model, method or function. The cases cover Stripe and 3DS2 results, Google
 * Pay task results for two launcher activities, sign-in, email and phone entry, product filters,
 * map location permissions, feedback photos and instant-debits sessions. Any index without its own
 * branch falls through to the last branch, which treats the result as a payment sheet's
 * ActivityResult. The class holds no state beyond its two constructor values.
 */
package app.di

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import agreement.SignInFragment2
import app.analytics.Analytics
import app.checkout3.CheckoutPaymentFragment
import app.coroutines.SwitchLambda2
import app.dropdown.DispatchingFunction
import app.flow.result.StripeResult
import app.googlepay.PaymentCanceled
import app.googlepay.PaymentFailure
import app.googlepay.SessionCanceled
import app.googlepay.SessionError
import app.instantdebits.CollectSessionCanceled
import app.instantdebits.CollectSessionCompleted
import app.instantdebits.CollectSessionFailed
import app.instantdebits.CollectSessionResult
import app.instantdebits.InstantDebitsCanceled
import app.instantdebits.InstantDebitsCompleted
import app.instantdebits.InstantDebitsFailed
import app.logging.Logger
import app.map2.MapFragment2
import app.payment.actions.LoadingChanged
import app.payment.ui.SessionPayload
import app.product.detail.ProductDetailFragment
import app.reporting.ResultCode
import app.reporting.UnexpectedResultCode
import app.result.ActivityResult
import app.result.ResultListener
import app.state.ValueState
import app.transaction.TransactionResult
import app.ui.callbacks.ActivityWindowColor
import app.utils.fromGson
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.google.gson.Gson
import com.lormero.sdk.core.m
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.nordator.app.R
import com.nordator.app.presentation.auth.data.ResultContract
import com.nordator.app.presentation.download.TourDownloadActivity
import com.nordator.app.presentation.newfeedback.FeedbackActivityRedesign
import com.nordator.app.presentation.newintro.SearchOnboardingScreenFragment
import com.nordator.app.presentation.ondemand.payment.PaymentBottomSheetFragment
import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment
import kotlinx.coroutines.launch
import org.json.JSONObject
import ru.evtatia.sdk.auth.email.enter.EmailEnterFragment
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterFragment

// The cases of ResultCallback whose classes are not in the build yet (README), unchanged.
class ResultCallbackPending(val owner: Any, val caseIndex: Int) : ResultListener {
    override fun onResult(result: Any?) {
        when (caseIndex) {
            0 -> {
                // The casts come before any other work, so a result or owner of another type stops
                // the callback before any state is touched.
                result as StripeResult
                owner as SwitchLambda2
                owner.invoke(result)
            }

            1 -> {
                result as TransactionResult
                owner as Stripe3ds2TransactionActivity
                owner.L1(result)
            }

            3 -> {
                result as ApiTaskResult<*>
                owner as GooglePayLauncherActivity
                // Success with data confirms the payment. A missing-data success, a cancellation
                // and every other status code each end with one event emitted on the view model's
                // events, and the two failures are passed to report first.
                when (result.status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val paymentData = result.result as PaymentData?
                        if (paymentData != null) {
                            // The payment data's JSON is parsed into the session payload. The
                            // status bar colour is read through a null-safe call, so it is null
                            // when the activity has no window.
                            val json = JSONObject(paymentData.toJson())
                            val session = SessionPayload.parse(json)
                            val host = ActivityWindowColor(owner, owner.window?.statusBarColor)
                            owner.M1().confirmPayment(session, host)
                        } else {
                            owner.W1.value.report(UnexpectedResultCode.GOOGLE_PAY_MISSING_INTENT_DATA)
                            owner.M1().events.tryEmit(SessionError(RuntimeException("Google Pay missing result data.")))
                        }
                    }

                    CommonStatusCodes.CANCELED -> {
                        owner.M1().events.tryEmit(SessionCanceled)
                    }

                    else -> {
                        // A null status message becomes an empty string, so both extra parameters
                        // are always strings. The same text also goes into the emitted error's
                        // message.
                        owner.W1.value.report(
                            ResultCode.GOOGLE_PAY_FAILED,
                            extraParams = mapOf(
                                "status_message" to (result.status.statusMessage
                                    ?: ""),
                                "status_code" to result.status.statusCode.toString()
                            )
                        )
                        owner.M1().events.tryEmit(SessionError(RuntimeException("Google Pay failed with error ${result.status.statusCode}: ${result.status.statusMessage ?: ""}")))
                    }
                }
            }

            4 -> {
                result as ApiTaskResult<*>
                owner as GooglePayPaymentMethodLauncherActivity
                // Unlike case 3, the outcomes here are assigned to the view model's state value
                // instead of being emitted as events.
                when (result.status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val paymentData =
                            result.result as PaymentData?
                        if (paymentData != null) {
                            // handlePaymentData runs in the activity's lifecycleScope, so it is
                            // cancelled if the activity is destroyed before it finishes.
                            owner.lifecycleScope.launch { owner.M1().handlePaymentData(paymentData) }
                        } else {
                            owner.W1.value.report(UnexpectedResultCode.GOOGLE_PAY_MISSING_INTENT_DATA)
                            owner.M1().state.value =
                                PaymentFailure(1, RuntimeException("Google Pay failed with missing data."))
                        }
                    }

                    CommonStatusCodes.CANCELED -> {
                        owner.M1().state.value =
                            PaymentCanceled
                    }

                    else -> {
                        owner.W1.value.report(
                            ResultCode.GOOGLE_PAY_FAILED,
                            extraParams = mapOf(
                                "status_message" to (result.status.statusMessage
                                    ?: ""),
                                "status_code" to result.status.statusCode.toString()
                            )
                        )
                        // The status code is mapped to the failure's first argument: 7 gives 3, 10
                        // gives 2, and any other code (for example 8) gives 1. That last value
                        // matches the missing-data failure above.
                        owner.M1().state.value =
                            PaymentFailure(
                                when (result.status.statusCode) {
                                    7 -> 3
                                    10 -> 2
                                    else -> 1
                                },
                                RuntimeException("Google Pay failed with error ${result.status.statusCode}: ${result.status.statusMessage ?: ""}")
                            )
                    }
                }
            }

            6 -> {
                result as ResultContract
                owner as SignInFragment2
                // requireContext throws when the fragment is not attached, so this result must
                // arrive while the fragment is still attached.
                owner.viewModel.handleAuthResult(
                    result.resultCode,
                    result.intent,
                    owner.requireContext()
                )
            }

            // The function is read from the state when the result arrives. Whatever function the
            // state holds at that moment gets the result, not the one it held at registration.
            7 -> {
                ((owner as ValueState<*>).value as (Any?) -> Unit)(result)
            }

            10 -> {
                result as ActivityResult
                owner as ProductDetailFragment
                // Only -1 (Activity.RESULT_OK) applies the picks, and any other code leaves the
                // fragment unchanged. Participants are applied before the date, and each is parsed
                // with Gson from a string extra of the returned intent.
                if (result.resultCode == -1) {
                    val gson = Gson()
                    owner.onCategoriesChanged(
                        gson.fromGson(
                            result.data?.getStringExtra("participants")
                        )
                    )
                    val gsonDate = Gson()
                    owner.onDateSelected(
                        gsonDate.fromGson(
                            result.data?.getStringExtra("date")
                        )
                    )
                }
            }

            11 -> {
                EmailEnterFragment.A(
                    (owner as EmailEnterFragment),
                    result as ActivityResult
                )
            }

            12 -> {
                PhoneEnterFragment.y(
                    (owner as PhoneEnterFragment),
                    result as ActivityResult
                )
            }

            13 -> {
                result as Map<*, *>
                owner as MapFragment2
                // The first denied value, or true when nothing was denied
                val isLocationEnabled = result.values.firstOrNull { !(it as Boolean) } as Boolean? ?: true
                val binding = owner.viewModel.mapSettings
                // update is called only when the flag changes, so a repeated identical answer
                // leaves the map settings as they are.
                if (isLocationEnabled != binding.enabled) {
                    binding.enabled = isLocationEnabled
                    binding.update()
                }
            }

            14 -> {
                result as List<*>
                owner as FeedbackActivityRedesign
                try {
                    // decodeImages gets the activity and the raw result list. The decoded photos
                    // go to the adapter, and their emptiness is passed to m.u for three views,
                    // with the empty-state view getting the inverse flag.
                    val photos = owner.viewModel.decodeImages(owner, result)
                    owner.adapter.addPhotos(photos)
                    m.u(owner.binding.included.rvAddedPhoto, photos.isNotEmpty())
                    m.u(owner.binding.included.tvAddPhotoNotEmpty, photos.isNotEmpty())
                    m.u(owner.binding.included.tvAddPhotoEmpty, photos.isEmpty())
                } catch (se: SecurityException) {
                    Toast.makeText(owner, R.string.cant_load_image, Toast.LENGTH_SHORT).show()
                    Logger.error("FeedbackActivity", "Security exception loading images", se)
                } catch (e: Exception) {
                    Toast.makeText(owner, R.string.cant_load_image, Toast.LENGTH_SHORT).show()
                    Logger.error("FeedbackActivity", "Error loading images", e)
                }
            }

            15 -> {
                result as CollectSessionResult
                owner as DispatchingFunction
                // A completed session becomes a success only when it has both an intent and
                // instant-debits data. The intent is checked first, so a session lacking both
                // reports the intent error.
                val outcome = when (result) {
                    is CollectSessionCanceled -> InstantDebitsCanceled
                    is CollectSessionCompleted -> {
                        val session = result.session
                        val intent = session.intent
                        if (intent == null) {
                            InstantDebitsFailed(IllegalArgumentException("StripeIntent not set for this session"))
                        } else {
                            val debits = session.instantDebits
                            if (debits == null) {
                                InstantDebitsFailed(IllegalArgumentException("instant debits data cannot be null"))
                            } else {
                                InstantDebitsCompleted(intent, debits.code, debits.label, debits.description)
                            }
                        }
                    }
                    is CollectSessionFailed -> InstantDebitsFailed(result.error)
                }
                // The mapped outcome always reaches the owner, so a failed or incomplete session
                // arrives as an InstantDebitsFailed value rather than as a thrown error.
                owner.invoke(outcome)
            }

            else -> {
                // Every case index without its own branch lands here, negative indices included,
                // and its values are cast as a payment sheet result.
                result as ActivityResult
                owner as PaymentBottomSheetFragment
                when (result.resultCode) {
                    -1 -> {
                        // -1 (Activity.RESULT_OK) passes the returned intent to Stripe
                        // confirmation, together with the fragment's context and the fragment
                        // itself.
                        owner.viewModel.paymentViewModel.confirmStripePayment(
                            owner.requireContext(),
                            owner,
                            result.data
                        )
                    }

                    Activity.RESULT_CANCELED -> {
                        owner.viewModel.postState(LoadingChanged(false))
                    }

                    else -> {
                        // Any code other than OK or canceled records the analytics event before
                        // turning loading off, so both non-OK paths end with loading set to false.
                        Analytics.track(owner, "top_up_balance_payment_error", null)
                        owner.viewModel.postState(LoadingChanged(false))
                    }
                }
            }
        }
    }

}
