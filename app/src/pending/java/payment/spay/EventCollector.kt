/*
 * Routes values from many flows into view and view-model updates through one FlowCollector, whose
 * constructor pairs a target object with an integer kind. Each emit picks a branch by kind, then
 * casts the target and the value to the types that branch expects. Depending on the branch, it
 * sets view text, starts activities, replaces fragments or passes SingleEvent values to handlers.
 * Kind 14 turns each PaymentOutcome state into a new SingleEvent on
 * PaySheetViewModel.mutableState, a stored PaymentResult, a navigation call or a coroutine in
 * viewModelScope. AuthStarted stores a callback that a later AuthCompleted reads, so the order of
 * those two states matters.
 */
package payment.spay

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import animation.ViewFadeListener
import app.dispatch2.EventQueue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.map2.MapFragment2
import ru.evtatia.sdk.kassa.payments.R
import app.city.ui2.CityFilterViewModel
import app.city.ui2.StoreSearchQueryViewModel
import spay.sdk.RedirectActivity
import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult
import spay.sdk.domain.model.BiometricSuggestionModel
import spay.sdk.domain.model.FakeBankAuthData
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.ErrorEntity
import timber.log.Timber

/**
 * kind is matched against 0 to 18, and any other number, negative ones included, falls to the last
 * branch. That branch expects a StoreSearchQueryViewModel target. Because target is typed Any, a
 * wrong target-kind pairing is not caught when the collector is built. It fails with a
 * ClassCastException only when the first value arrives.
 */
class EventCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Every cast in this method is to a non-null type, so a null value fails just like
                // a value of the wrong type.
                val data = value as FakeBankAuthData
                val fragment = target as FakeBankFragment
                val host = fragment.requireActivity()
                // requireActivity throws if the fragment is detached when the value arrives. The
                // auth data goes in as an extra under FAKE_BANK_AUTH_INTENT_KEY, and that key
                // string has to match wherever the extra is read.
                host.startActivity(
                    Intent(fragment.context, RedirectActivity::class.java)
                        .putExtra("FAKE_BANK_AUTH_INTENT_KEY", data)
                )
            }
            1 -> {
                val data = value as CardTexts
                val holder = target as CardRowHolder
                // Only the first, third and fifth CardTexts fields are shown here. Kinds 5 and 16
                // use the second and fourth fields instead.
                holder.title.text = data.first
                holder.subtitle.text = data.third
                holder.footer.text = data.fifth
            }
            2 -> {
                val output = value as String
                val state = target as ProcessingPaymentFragment
                // binding is null outside the fragment's view lifecycle. This branch throws
                // OUTSIDE_LIFECYCLE rather than dropping the value, so collection has to stop when
                // the view is destroyed.
                val ui = state.binding ?: throw ViewBindingException.OUTSIDE_LIFECYCLE
                (ui as ProcessingPaymentBinding).status.text = output
            }
            3 -> {
                val start = value as Intent
                val owner = target as FraudReviewHintFragment
                // The Intent is launched exactly as emitted; no flags or extras are added here.
                owner.startActivity(start)
            }
            4 -> {
                val card = value as String
                val view = target as DeviceParams
                view.title.text = card
            }
            5 -> {
                val info = value as CardTexts
                val owner = target as FraudReviewOtpFragment
                // As in kind 2, a null binding throws instead of skipping the update.
                val binding = owner.binding ?: throw ViewBindingException.OUTSIDE_LIFECYCLE
                val ui = binding as FraudReviewOtpBinding
                // Unlike kinds 1 and 11, this branch uses the second and fourth fields and fills
                // four views.
                ui.title.text = info.first
                ui.subtitle.text = info.second
                ui.footer.text = info.fourth
                ui.action.text = info.fifth
            }
            6 -> {
                val r = value as SingleEvent<*>
                val route = target as NoMatchingCardsFragment
                // The event goes to handleOnce with an ActionHandler2 built from the fragment.
                // Kind 8 does the same with a different second argument.
                r.handleOnce(ActionHandler2(route, 4))
            }
            7 -> {
                val text = value as CardsListData
                val host = target as CardsListHost
                // Only cardsList is read from CardsListData, and submit hands the whole list to
                // the adapter.
                host.cardsListAdapter.submit(text.cardsList)
            }
            8 -> {
                val r = value as SingleEvent<*>
                val route = target as NoCardFragment
                r.handleOnce(ActionHandler2(route, 5))
            }
            9 -> {
                val command = value as PayCommand
                val item = target as ItemBinding
                // The binding value itself is discarded. The check only makes the branch throw
                // when the view is gone, before any fragment transaction starts.
                item.binding ?: throw ViewBindingException.OUTSIDE_LIFECYCLE
                // Show the screen that matches the fraud monitoring verdict
                val (fragment, tag) = when (command) {
                    // This when covers the four PayCommand cases with no else. A new PayCommand
                    // value therefore will not compile until it gets a screen and a tag here. Each
                    // tag is the name a findFragmentByTag lookup would need.
                    PayCommand.Review -> FraudReviewOtpFragment() to "FraudMonOtpReviewFragment"
                    PayCommand.ReviewHint -> FraudReviewHintFragment() to "FraudMonReviewHintFragment"
                    PayCommand.Deny -> FraudDenyFragment() to "FraudMonDenyFragment"
                    PayCommand.DenyBlock -> FraudDenyBlockFragment() to "FraudMonDenyBlockFragment"
                }
                // replace removes whatever fragment sits in spay_root_fc and adds the new one.
                // commit is asynchronous, so the screen changes once the main thread runs the
                // transaction. commit also throws if the fragment manager has already saved its
                // state.
                item.parentFragmentManager
                    .beginTransaction()
                    .replace(R.id.spay_root_fc, fragment, tag)
                    .commit()
            }
            10 -> {
                val item = value as BaseMarker
                val owner = target as BannerViewHolder
                when (item) {
                    // Only ShowInitial and HideInitial change the issue-card view; any other
                    // marker leaves its visibility as it was. GONE also takes the view out of the
                    // layout.
                    BaseMarker.ShowInitial -> owner.spayLnmcMbIssueCard.visibility = View.VISIBLE
                    BaseMarker.HideInitial -> owner.spayLnmcMbIssueCard.visibility = View.GONE
                    else -> Unit
                }
            }
            11 -> {
                val fields = value as CardTexts
                val holder = target as CardSummaryHolder
                // Same field choice as kind 1: first, third and fifth.
                holder.title.text = fields.first
                holder.subtitle.text = fields.third
                holder.footer.text = fields.fifth
            }
            12 -> {
                val wrapper = value as SingleEvent<*>
                val handler = target as EventQueueHost
                // The event goes to handleOnce with an EventQueue wrapping the host.
                wrapper.handleOnce(EventQueue(handler, 25))
            }
            13 -> {
                val data = value as LoadingState
                val entry = target as StateOwner
                // The toolbar receives the loading state first and then a fresh click listener.
                // Every emission replaces the previous listener.
                val ui = entry.binding ?: throw ViewBindingException.OUTSIDE_LIFECYCLE
                (ui as StateOwnerBinding).toolbar.setClientData(data)
                val header = entry.binding ?: throw ViewBindingException.OUTSIDE_LIFECYCLE
                (header as StateOwnerBinding).toolbar.setOnClickListener(ActionHandler(entry, 0))
            }
            14 -> {
                val result = value as PaymentOutcome
                val model = target as PaySheetViewModel
                // Most failure states follow one pattern built on isBnplAvailable() != false. A
                // true or null answer shows a screen inside the sheet, and only an explicit false
                // navigates to CloseSdk. For example, null gives the error bottom sheet and false
                // closes the SDK. PayStateCommand and any state not listed do nothing.
                when (val state = result.state) {
                    is PayStateCommand -> Unit
                    is TimeoutError -> model.mutableState.value = SingleEvent(
                        PayStateEffect(ShowLoading(LoadingScreenState()))
                    )
                    is ResultReset -> model.paymentResult = null
                    is LoadingRequested -> model.mutableState.value = SingleEvent(
                        PayStateEffect(ShowLoading(state.screen))
                    )
                    is UnexpectedFailure -> {
                        Timber.a.k("UNEXPECTED EXCEPTION")
                        Timber.a.b(state.cause.toString())
                        // Token and order id are read when the failure arrives, so the stored
                        // error refers to the order that is current at that moment.
                        val token = model.authHandler.token()
                        val invoice = (model.featuresHandler as FeaturesHandlerImpl).orderId.asStateFlow().value
                        model.paymentResult = PaymentResult.Error(
                            token,
                            invoice,
                            MerchantError.UnexpectedError(state.cause.toString())
                        )
                        // Here paymentResult is already set before the sheet or CloseSdk is
                        // issued.
                        if (model.isBnplAvailable() != false) {
                            model.mutableState.value = SingleEvent(
                                PayStateEffect(GotProblemResponse(ShowErrorBottomSheet(ErrorEntity.Unknown)))
                            )
                        } else {
                            (model.navigator as NavigatorImpl).navigate(CloseSdk)
                        }
                    }
                    is ApiFailure -> {
                        Timber.a.k("UNEXPECTED EXCEPTION")
                        Timber.a.b(state.error.toString())
                        // Unlike UnexpectedFailure, this case emits the sheet or CloseSdk before
                        // it assigns paymentResult.
                        if (model.isBnplAvailable() != false) {
                            model.mutableState.value = SingleEvent(
                                PayStateEffect(GotProblemResponse(ShowErrorBottomSheet(ErrorEntity.Unknown)))
                            )
                        } else {
                            (model.navigator as NavigatorImpl).navigate(CloseSdk)
                        }
                        val token = model.authHandler.token()
                        val invoice = (model.featuresHandler as FeaturesHandlerImpl).orderId.asStateFlow().value
                        // Only an ErrorEntity.ApiError supplies a description. Any other error, or
                        // a null description, yields an empty message.
                        val problem = (state.error as? ErrorEntity.ApiError)?.description.orEmpty()
                        model.paymentResult = PaymentResult.Error(
                            token,
                            invoice,
                            MerchantError.SPayApiError(problem)
                        )
                    }
                    is TimeoutFailure -> {
                        Timber.a.k("TIMEOUT EXCEPTION")
                        // The same fixed string is placed in the TimeoutException below.
                        Timber.a.b("Время ожидания ответа от сервера истекло")
                        // The sheet uses ErrorEntity.TimeOut rather than Unknown.
                        if (model.isBnplAvailable() != false) {
                            model.mutableState.value = SingleEvent(
                                PayStateEffect(GotProblemResponse(ShowErrorBottomSheet(ErrorEntity.TimeOut)))
                            )
                        } else {
                            (model.navigator as NavigatorImpl).navigate(CloseSdk)
                        }
                        model.paymentResult = PaymentResult.Error(
                            model.authHandler.token(),
                            (model.featuresHandler as FeaturesHandlerImpl).orderId.asStateFlow().value,
                            MerchantError.TimeoutException("Время ожидания ответа от сервера истекло")
                        )
                    }
                    is MessageFailure -> {
                        Timber.a.k("UNEXPECTED EXCEPTION")
                        Timber.a.b(state.message)
                        model.paymentResult = PaymentResult.Error(
                            model.authHandler.token(),
                            (model.featuresHandler as FeaturesHandlerImpl).orderId.asStateFlow().value,
                            MerchantError.UnexpectedError(state.message)
                        )
                        if (model.isBnplAvailable() != false) {
                            model.mutableState.value = SingleEvent(
                                PayStateEffect(GotProblemResponse(ShowErrorBottomSheet(ErrorEntity.Unknown)))
                            )
                        } else {
                            (model.navigator as NavigatorImpl).navigate(CloseSdk)
                        }
                    }
                    is BnplResponseMissing -> {
                        Timber.a.k("NO BNPL RESPONSE EXCEPTION")
                        Timber.a.d()
                        // There is no isBnplAvailable check here, so the BNPL error sheet is
                        // always emitted, and paymentResult is set after it.
                        model.mutableState.value = SingleEvent(
                            PayStateEffect(
                                GotProblemResponse(
                                    ShowErrorBottomSheet(
                                        ErrorEntity.NoBnplResponse()
                                    )
                                )
                            )
                        )
                        model.paymentResult = PaymentResult.Error(
                            model.authHandler.token(),
                            (model.featuresHandler as FeaturesHandlerImpl).orderId.asStateFlow().value,
                            MerchantError.UnexpectedError("CANT_GET_BNPL_RESPONSE")
                        )
                    }
                    is BnplPaymentFailed -> {
                        Timber.a.k("NO BNPL RESPONSE EXCEPTION")
                        Timber.a.d()
                        // Same shape as BnplResponseMissing, but the sheet uses PayBnplPartsFail
                        // and the merchant result carries CANT_PAY_BY_BNPL.
                        model.mutableState.value = SingleEvent(
                            PayStateEffect(
                                GotProblemResponse(
                                    ShowErrorBottomSheet(
                                        ErrorEntity.PayBnplPartsFail
                                    )
                                )
                            )
                        )
                        model.paymentResult = PaymentResult.Error(
                            model.authHandler.token(),
                            (model.featuresHandler as FeaturesHandlerImpl).orderId.asStateFlow().value,
                            MerchantError.UnexpectedError("CANT_PAY_BY_BNPL")
                        )
                    }
                    is PaymentResponseReceived -> when (val response = state.response) {
                        is InitiatedResponse -> (model.featuresHandler as FeaturesHandlerImpl).bankInvoiceId =
                            response.data.initiateBankInvoiceId
                        is ErrorResponse -> {
                            // An InitiatedResponse only records the bank invoice id and changes no
                            // screen. An ErrorResponse shows its own error entity rather than a
                            // fixed one. An EmptyResponse gets its own screen, and any other
                            // response type is ignored.
                            if (model.isBnplAvailable() != false) {
                                model.mutableState.value = SingleEvent(
                                    PayStateEffect(GotProblemResponse(ShowErrorBottomSheet(response.error)))
                                )
                            } else {
                                (model.navigator as NavigatorImpl).navigate(CloseSdk)
                            }
                        }
                        is EmptyResponse -> model.mutableState.value = SingleEvent(PayStateEffect(EmptyResponseScreen))
                        else -> Unit
                    }
                    is NoInternetEvent -> {
                        Timber.a.k("NO INTERNET CONNECTION")
                        Timber.a.b(state.retry.toString())
                        // The retry value is passed into NoInternetScreen. This screen is always
                        // emitted, with no isBnplAvailable check.
                        model.mutableState.value = SingleEvent(PayStateEffect(NoInternetScreen(state.retry)))
                        model.paymentResult = PaymentResult.Error(
                            model.authHandler.token(),
                            (model.featuresHandler as FeaturesHandlerImpl).orderId.asStateFlow().value,
                            MerchantError.NoInternetConnection()
                        )
                    }
                    is PayBindingFailure -> {
                        Timber.a.k("PAY BINDING ERROR")
                        Timber.a.b(state.error.toString())
                        model.paymentResult = PaymentResult.Error(
                            model.authHandler.token(),
                            (model.featuresHandler as FeaturesHandlerImpl).orderId.asStateFlow().value,
                            MerchantError.PayWithBindingError(
                                (state.error as? ErrorEntity.ApiError)?.description.orEmpty()
                            )
                        )
                        // paymentResult is already stored before this lookup. If config is null,
                        // ConfigNullException leaves the merchant result recorded but emits no
                        // screen.
                        val config = (model.configProvider as ConfigProviderImpl).config
                            ?: throw ConfigNullException
                        // The screen pairs the localized description from config with the raw
                        // error, and it is emitted without an isBnplAvailable check.
                        model.mutableState.value = SingleEvent(
                            PayStateEffect(
                                PayBindingError(
                                    config.localization.payBindingErrorDescription,
                                    state.error
                                )
                            )
                        )
                    }
                    is PayBonusesFailure -> {
                        Timber.a.k("PAY BONUSES ERROR")
                        Timber.a.b(state.error.toString())
                        model.paymentResult = PaymentResult.Error(
                            model.authHandler.token(),
                            (model.featuresHandler as FeaturesHandlerImpl).orderId.asStateFlow().value,
                            MerchantError.PayWithBonusesError(
                                (state.error as? ErrorEntity.ApiError)?.description.orEmpty()
                            )
                        )
                        if (model.isBnplAvailable() != false) {
                            // The bonuses carried by the state go to BonusesErrorScreen instead of
                            // a generic error sheet.
                            model.mutableState.value = SingleEvent(
                                PayStateEffect(BonusesErrorScreen(state.bonuses))
                            )
                        } else {
                            (model.navigator as NavigatorImpl).navigate(CloseSdk)
                        }
                    }
                    is EmptyAccountsFailure -> {
                        Timber.a.k("PAY PAYMENT ACCOUNT EMPTY ERROR")
                        Timber.a.b(state.toString())
                        model.paymentResult = PaymentResult.Error(
                            model.authHandler.token(),
                            (model.featuresHandler as FeaturesHandlerImpl).orderId.asStateFlow().value,
                            MerchantError.SPayApiError("Empty payment accounts result")
                        )
                        if (model.isBnplAvailable() != false) {
                            // Config is read only on the in-sheet path. A null config therefore
                            // throws only when isBnplAvailable is not false, and the CloseSdk path
                            // never touches it.
                            val config = (model.configProvider as ConfigProviderImpl).config
                                ?: throw ConfigNullException
                            model.mutableState.value = SingleEvent(
                                PayStateEffect(
                                    NoAccountsScreen(config.localization.noPaymentsAccount)
                                )
                            )
                        } else {
                            (model.navigator as NavigatorImpl).navigate(CloseSdk)
                        }
                    }
                    is AccessCheckFailure -> {
                        Timber.a.k("BIZONE CHECK")
                        Timber.a.b(state.reason.toString())
                        model.paymentResult = PaymentResult.Error(
                            model.authHandler.token(),
                            (model.featuresHandler as FeaturesHandlerImpl).orderId.asStateFlow().value,
                            MerchantError.UnexpectedError("Системная или внутренняя ошибка")
                        )
                        if (model.isBnplAvailable() != false) {
                            // Here the sheet shows AccessDenied, while the merchant gets a generic
                            // unexpected error with a fixed message.
                            model.mutableState.value = SingleEvent(
                                PayStateEffect(GotProblemResponse(ShowErrorBottomSheet(ErrorEntity.AccessDenied)))
                            )
                        } else {
                            (model.navigator as NavigatorImpl).navigate(CloseSdk)
                        }
                    }
                    is CardsRequested -> {
                        // Any link in this chain may be null, and isNullOrEmpty treats a missing
                        // link the same as an empty list. For example, orderScreenData.value being
                        // null gives CardsScreen(order, true), while a list of two tools gives
                        // false.
                        val cards = (model.featuresHandler as FeaturesHandlerImpl).orderScreenData.value
                            ?.listOfCardsResponseBody
                            ?.paymentToolInfo
                            ?.toolList
                        model.mutableState.value = SingleEvent(
                            PayStateEffect(CardsScreen(state.order, cards.isNullOrEmpty()))
                        )
                    }
                    is BnplSelected -> {
                        // The BNPL screen handler is told first, if one is registered under
                        // ScreenTag.BNPL. With none registered, the dispatch is skipped and only
                        // BnplScreen is emitted.
                        model.screenRegistry.handlers[ScreenTag.BNPL]?.dispatch(BnplStateChanged(true))
                        model.mutableState.value = SingleEvent(PayStateEffect(BnplScreen))
                    }
                    is OpenPartsInfo -> model.mutableState.value = SingleEvent(PayStateEffect(PartsInfoScreen))
                    is PayRequested -> {
                        val settings = model.biometricSettings
                        // The stored choice is consulted only when biometrics are not enabled.
                        // Example: enabled false and toggle "false" gives stored false, which
                        // skips the suggestion. Pay then runs, or BiometricRequired is shown if
                        // biometrics are required.
                        if (!settings.isBiometricEnabled) {
                            // Mode 0 is Context.MODE_PRIVATE. Only the exact strings "true" and
                            // "false" count; a missing key or any other text becomes null, which
                            // means no choice has been stored yet.
                            val toggle = settings.context.getSharedPreferences("USER_TOGGLE", 0)
                                .getString("UserBiometricToggleKey", null)
                            val stored = when (toggle) {
                                "true" -> true
                                "false" -> false
                                else -> null
                            }
                            // No biometric choice stored yet: offer biometric login first
                            if (stored == null) {
                                // Throws MerchantDataNullException if merchant data is absent. Its
                                // appPackage decides whether an app name can be put into the title
                                // and message.
                                val merchantData = (model.featuresHandler as FeaturesHandlerImpl).merchantData
                                    ?: throw MerchantDataNullException
                                val appName = model.appNameProvider.appName(merchantData.appPackage)
                                val resources = model.resourceProvider
                                // With an app name, the formatted resource is used; with null, the
                                // plain resource is resolved through PaymentHelpers. The two
                                // button labels have no app-name variant.
                                val title = if (appName != null) {
                                    resources.getString(R.string.spay_biometric_alert_suggestion_title_with_app_name, appName)
                                } else {
                                    PaymentHelpers.resolveString(
                                        StringResource(R.string.spay_biometric_alert_suggestion_title, emptyList()),
                                        resources.context
                                    )
                                }
                                val message = if (appName != null) {
                                    resources.getString(R.string.spay_biometric_alert_suggestion_message_with_app_name, appName)
                                } else {
                                    PaymentHelpers.resolveString(
                                        StringResource(R.string.spay_biometric_alert_suggestion_message, emptyList()),
                                        resources.context
                                    )
                                }
                                val positive = PaymentHelpers.resolveString(
                                    StringResource(R.string.spay_biometric_alert_suggestion_positive_button, emptyList()),
                                    resources.context
                                )
                                val negative = PaymentHelpers.resolveString(
                                    StringResource(R.string.spay_biometric_alert_suggestion_negative_button, emptyList()),
                                    resources.context
                                )
                                model.mutableState.value = SingleEvent(
                                    PayStateEffect(
                                        BiometricSuggestion(
                                            BiometricSuggestionModel(title, message, positive, negative)
                                        )
                                    )
                                )
                                // return leaves emit entirely, so this PayRequested never reaches
                                // pay.
                                return
                            }
                        }
                        // When biometrics are required but not enabled, navigation goes to
                        // BiometricRequired and pay is never called.
                        if (!settings.isBiometricEnabled && settings.isBiometricRequired) {
                            (model.navigator as NavigatorImpl).navigate(BiometricRequired)
                        } else {
                            // bonuses is set only when the option is a BonusesOption; any other
                            // option passes null.
                            val request = PayRequest(state.order)
                            val bonuses = state.option as? BonusesOption
                            // pay runs in a new coroutine, so emit returns without waiting. The
                            // call is cancelled if the view model's scope is cleared.
                            model.viewModelScope.launch {
                                model.pay(request, bonuses)
                            }
                        }
                    }
                    is DismissSheet -> model.bottomSheet?.dialog?.dismiss()
                    is HelpRequested -> model.mutableState.value = SingleEvent(PayStateEffect(HelpScreen))
                    is PaymentProcessing -> {
                        // Processing is stored as a result of its own, not as an error. Its screen
                        // still goes through the GotProblemResponse wrapper that the error cases
                        // use.
                        model.paymentResult = PaymentResult.Processing(
                            model.authHandler.token(),
                            (model.featuresHandler as FeaturesHandlerImpl).orderId.asStateFlow().value
                        )
                        if (model.isBnplAvailable() != false) {
                            model.mutableState.value = SingleEvent(
                                PayStateEffect(GotProblemResponse(ProcessingScreen.DEFAULT))
                            )
                        } else {
                            (model.navigator as NavigatorImpl).navigate(CloseSdk)
                        }
                    }
                    is PaymentSucceeded -> {
                        // Success follows the same pattern as Processing: the result is stored
                        // first, then the sheet or CloseSdk.
                        model.paymentResult = PaymentResult.Success(
                            model.authHandler.token(),
                            (model.featuresHandler as FeaturesHandlerImpl).orderId.asStateFlow().value
                        )
                        if (model.isBnplAvailable() != false) {
                            model.mutableState.value = SingleEvent(
                                PayStateEffect(GotProblemResponse(SuccessScreen.DEFAULT))
                            )
                        } else {
                            (model.navigator as NavigatorImpl).navigate(CloseSdk)
                        }
                    }
                    is OptionsRequested -> {
                        // Unlike PayRequested, this case does not check isBiometricEnabled. Only a
                        // stored "true" adds biometricOption, placed first. "false", a missing key
                        // or other text leaves defaultOption alone.
                        val toggle = model.biometricSettings.context.getSharedPreferences("USER_TOGGLE", 0)
                            .getString("UserBiometricToggleKey", null)
                        val stored = when (toggle) {
                            "true" -> true
                            "false" -> false
                            else -> null
                        }
                        val options = if (stored == true) {
                            listOf(model.biometricOption, model.defaultOption)
                        } else {
                            listOf(model.defaultOption)
                        }
                        model.mutableState.value = SingleEvent(PayStateEffect(OptionsScreen(options)))
                    }
                    is AuthEvent -> when (val error = state.result) {
                        is OtpRequired -> model.mutableState.value = SingleEvent(PayStateEffect(OtpScreen(error.phone)))
                        is AuthCompleted -> if (
                            (model.featuresHandler as FeaturesHandlerImpl).payStrategy.value is PayStrategy.PayWithBinding
                        ) {
                            (model.navigator as NavigatorImpl).navigate(BindingPayment)
                        } else {
                            // This is the callback that AuthStarted stored. If no AuthStarted came
                            // first it is null, and AuthCompleted does nothing on this path. Under
                            // the binding strategy the callback is ignored and navigation goes to
                            // BindingPayment.
                            model.paymentSettings?.invoke()
                        }
                        is SmsRequired -> model.mutableState.value = SingleEvent(PayStateEffect(OtpScreen(error.phone)))
                        is CodeResent -> model.mutableState.value = SingleEvent(PayStateEffect(OtpScreen(error.phone)))
                        is AuthCancelled -> model.mutableState.value = SingleEvent(PayStateEffect(AuthErrorScreen))
                        is AuthFailed -> model.mutableState.value = SingleEvent(PayStateEffect(AuthErrorScreen))
                        else -> Unit
                    }
                    is AuthStarted -> {
                        // The callback is saved before startAuth is launched, so it is in place
                        // for a later AuthCompleted. A new AuthStarted replaces any earlier
                        // callback.
                        model.paymentSettings = state.callback
                        model.viewModelScope.launch {
                            model.startAuth(state)
                        }
                    }
                    is LogoutRequested -> model.mutableState.value = SingleEvent(PayStateEffect(LogoutScreen))
                    is ProfileRequested -> model.mutableState.value = SingleEvent(PayStateEffect(ProfileScreen))
                    is StateChanged -> if (state.status != PayStatus.NONE) {
                        // Any status other than PayStatus.NONE shows StatusScreen; NONE emits
                        // nothing.
                        model.mutableState.value = SingleEvent(PayStateEffect(StatusScreen))
                    }
                    is PromoEvent -> model.mutableState.value = SingleEvent(
                        PayStateEffect(PromoScreen(state.promo))
                    )
                    is BackRequested -> model.mutableState.value = SingleEvent(PayStateEffect(BackScreen))
                    is CloseRequested -> model.mutableState.value = SingleEvent(PayStateEffect(CloseScreen))
                    is NotEnoughMoneyForBnpl -> {
                        // This sheet is shown without an isBnplAvailable check, and the result is
                        // stored after it.
                        model.mutableState.value = SingleEvent(
                            PayStateEffect(GotProblemResponse(ShowErrorBottomSheet(ErrorEntity.NotEnoughMoneyForBnplFirstPayment)))
                        )
                        model.paymentResult = PaymentResult.Error(
                            model.authHandler.token(),
                            (model.featuresHandler as FeaturesHandlerImpl).orderId.asStateFlow().value,
                            MerchantError.UnexpectedError("NOT_ENOUGH_MONEY_FOR_BNPL")
                        )
                    }
                    else -> Unit
                }
            }
            15 -> {
                val output = value as String
                val owner = target as ResourceTextHolder
                // As in the other binding branches, a destroyed view makes this throw.
                val ui = owner.binding ?: throw ViewBindingException.OUTSIDE_LIFECYCLE
                val text = (ui as ResourceTextBinding).text
                text.setText(output)
                // The text is always set, even when it is then hidden. The view shows only when
                // PaymentHelpers.nullIfMinusOne returns a non-null, non-empty result for it.
                text.isVisible = !PaymentHelpers.nullIfMinusOne(output).isNullOrEmpty()
            }
            16 -> {
                val info = value as CardTexts
                val holder = target as CardListHolder
                holder.title.text = info.first
                holder.subtitle.text = info.second
                holder.footer.text = info.fourth
                holder.action.text = info.fifth
                holder.note.text = info.sixth
            }
            17 -> {
                // Any Number is accepted because it is converted to a Double, and only exactly
                // zero counts as zero. Example: 0.5 arriving while the button is hidden fades it
                // in. 0.0 arriving while it is already hidden matches neither branch and does
                // nothing.
                val output = (value as Number).toDouble()
                val host = target as MapFragment2
                // This local target shadows the constructor's target property for the rest of the
                // branch.
                val target = host.binding.ibCentering
                when {
                    // The alpha is set to 0 before the view becomes visible, so the 300 ms fade-in
                    // starts from fully transparent. setListener(null) clears the listener that
                    // the fade-out branch attaches, because the view's animator keeps its listener
                    // between animations.
                    output != 0.0 && !target.isVisible -> {
                        target.alpha = 0f
                        target.isVisible = true
                        target.animate()
                            .alpha(1f)
                            .setDuration(300)
                            .setListener(null)
                    }
                    // isVisible is not changed here. The branch only animates alpha to 0 over 300
                    // ms and attaches ViewFadeListener.
                    output == 0.0 && target.isVisible -> {
                        target.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .setListener(ViewFadeListener(target, 0))
                    }
                }
            }
            18 -> {
                val output = value as String
                val model = target as CityFilterViewModel
                // If filter is null, the language is not set, but the paging source is still
                // invalidated.
                model.filter?.setLang(output)
                model.pagingSource.invalidate()
            }
            else -> {
                val output = value as String
                val model = target as StoreSearchQueryViewModel
                val list = model.searchState
                // Reloads with the previous query and filter only when the search state already
                // holds a value; otherwise nothing happens.
                if (list.value() != null) {
                    model.reload(model.lastQuery, model.lastFilter)
                }
            }
        }
    }
}
