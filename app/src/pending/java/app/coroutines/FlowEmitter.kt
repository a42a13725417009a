/*
 * Routes every value from a flow to one receiver chosen when the collector is built, and picks the
 * handling branch by an integer kind. Each branch casts both the value and target to the types
 * that kind expects, so a kind must always be paired with a matching target. A wrong pairing fails
 * with ClassCastException on the first emitted value, not at construction. Handlers run inside the
 * collecting coroutine: channel sends may suspend, UI and state writes happen directly, and a few
 * branches launch extra coroutines so that collection does not wait for them.
 */
package app.coroutines

import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import bankaccount.BankAccountEffect
import bankaccount.FinishWithResult
import bankaccount.OpenAccountFlow
import bankresults.BankAccountResult
import bookingevents.BookingsEvent
import bookingevents.OpenFeedback
import bookingevents.OpenProduct
import bookingevents.OpenScreen
import bookingevents.OpenSupportChat
import bookingevents.RequestReview
import bookingevents.ShowBookingDialog
import bookingevents.ShowInfoSheet
import bookingevents.ShowTicket
import bookingevents.ShowVoucher
import bookingevents.UpdateReservation
import bundles.Bundles
import cardform.CardFormViewModel
import cardform.CardInput
import com.freshchat.consumer.sdk.Freshchat
import com.google.gson.Gson
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.PaymentAuthWebViewActivity
import com.nordator.app.db.data.User
import com.nordator.app.db.data.importantInfo
import com.nordator.app.presentation.newfeedback.FeedbackActivityRedesign
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.screens.product.main.ProductActivity
import com.nordator.feature.bookings.presentation.BookingsFragment
import countdown.CountdownFragment
import countdowns.CountdownViewModel
import countdownsheet.CountdownSheetFragment
import app.download.worker.DownloadStatus
import downloads.DownloadsViewModel
import downloads.ReviewSource
import fields.FieldHolder
import fields.PrefixFormat
import fields.TrailingIconButton
import googlepay.GooglePayResult
import googlepay.PaymentMethodResult
import infosheet.InfoSheet
import kotlin.time.Duration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import linkevents.LinkEvent
import linkflow.Cancelled
import linkflow.CheckoutTarget
import linkflow.Closed
import linkflow.Completed
import linkflow.Confirming
import linkflow.LinkState
import linkflow.MethodCollected
import linkflow.OptionsViewModel
import linkflow.Ready
import linkflow.SelectionCollected
import linkflow.SheetViewModel
import linkflow.Started
import navigation.Navigator
import payment.spay.BindingErrors
import payment.spay.LabelView
import payment.spay.SessionIdBinding
import payment.spay.SessionIdFragment
import payment.spay.TitleBinding
import payment.spay.TitleFragment
import payment.spay.WebPageBinding
import payment.spay.WebPageClient
import payment.spay.WebPageFragment
import paymentresults.LaunchResult
import phonefields.PhoneFieldController
import reservation.UpdateReservationFragment
import review.ReviewLauncher
import selections.MessageButton
import selections.PaymentSelection
import selections.ProcessingButton
import selections.SavedSelection
import app.payment.model.WalletType
import snapshots.MutableValue
import snapshots.SnapshotState
import stateholders.StateHolder
import textfields.ClearableFieldElement
import presentation.ticket.TicketBottomSheetDialog
import voucher.VoucherDialog
import walletui.WalletBusy
import walletui.WalletIdle
import work.TaskInfo
import work.TaskState

/**
 * Collector that forwards every emitted value to [target]; [kind] selects how the value is handled.
 */
class FlowEmitter(@JvmField val target: Any?, @JvmField val kind: Int) : FlowCollector<Any?> {

    /**
     * Fixes kind 1, so each value goes through the suspending send, which waits while the channel
     * buffer is full.
     */
    constructor(channel: SendChannel<*>) : this(channel, 1)

    /**
     * Handles kind 2, where target must be a ChannelEventSink. Only ClosedSendChannelException is
     * caught, so a collector that outlives the channel stops delivering events instead of failing
     * the collecting coroutine; any other exception still propagates.
     */
    suspend fun sendEvent(event: SinkEvent) {
        try {
            (target as ChannelEventSink).channel.send(event)
        } catch (e: ClosedSendChannelException) {
            // The channel is already closed; the event is dropped.
        }
    }

    /**
     * Handles kind 0, where target must be an IndexedRelay. The value is emitted downstream on
     * relay.flow first and handed to relay.consumer only after that emit returns, so the consumer
     * always sees each value after the flow has taken it.
     */
    suspend fun emitIndexed(value: IndexedValue<Any?>) {
        val relay = target as IndexedRelay
        relay.flow.emit(value)
        relay.consumer.accept(value)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The order of branches does not matter because kinds are distinct; any kind above 28, or
        // any negative kind, falls into the final web page branch.
        when (kind) {
            0 -> emitIndexed(value as IndexedValue<Any?>)
            1 -> (target as SendChannel<Any?>).send(value)
            2 -> sendEvent(value as SinkEvent)
            3 -> {
                // Kind 3 uses trySend, which never suspends; when the channel is full or closed
                // the Unit signal is not delivered and the result is not checked, so upstream
                // never waits on this collector.
                val unit = value as Unit
                (target as Channel<Unit>).trySend(unit)
            }
            4 -> {
                // Kind 4 drives the bank account activity; effect types other than the two checked
                // here are ignored.
                val effect = value as BankAccountEffect
                val activity = target as CollectBankAccountActivity
                if (effect is OpenAccountFlow) {
                    // The proxy receives the session secret, publishable key and account id
                    // straight from the effect, in that order.
                    activity.financialConnectionsPaymentsProxy.present(effect.sessionSecret, effect.publishableKey, effect.accountId)
                } else if (effect is FinishWithResult) {
                    val intent = Intent()
                    val result = BankAccountResult(effect.result)
                    // -1 is Activity.RESULT_OK; the caller receiving this result has to read it
                    // under the same extra key string.
                    activity.setResult(
                        -1,
                        intent.putExtras(
                            Bundles.bundleOf(
                                Pair("com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract.extra_result", result)
                            )
                        )
                    )
                    // setResult is called before finish so the result is attached when the
                    // activity closes.
                    activity.finish()
                }
            }
            5 -> {
                // Replacing the snapshot value lets anything reading this state observe the new
                // screen state.
                val state = value as ScreenState
                ((target as StateHolder).state as SnapshotState<ScreenState>).value = state
            }
            6 -> {
                // Kind 6 treats the value as total seconds; for 125 the minutes are 2 and the
                // seconds 5, passed as the two format arguments. Integer division truncates toward
                // zero, so -65 gives -1 and -5.
                val totalSeconds = (value as Number).toInt()
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                val fragment = target as CountdownFragment
                fragment.binding.timerLayout.timerText.text = fragment.getString(2132017753, minutes, seconds)
            }
            7 -> {
                // Kind 7 skips null results and forwards only non-null ones to the activity.
                val result = value as LaunchResult?
                if (result != null) {
                    (target as PaymentLauncherConfirmationActivity).L1(result)
                }
            }
            8 -> {
                // Kind 8 maps each Link state onto the options view model. Ready and Completed
                // make the same savedState call; SelectionCollected with a selection stores it and
                // then closes the sheet, while a null selection only closes it.
                val state = value as LinkState
                val viewModel = target as OptionsViewModel
                val savedState = viewModel.savedState
                if (state == Ready) {
                    savedState.d(false, "processing")
                } else {
                    if (state is MethodCollected) {
                        TODO("This can't happen. Will follow up to remodel the states better.")
                    }
                    if (state is Completed) {
                        savedState.d(false, "processing")
                    } else if (state != Started) {
                        if (state is SelectionCollected) {
                            val selection = state.selection
                            if (selection != null) {
                                viewModel.updateSelection(selection)
                                viewModel.closeSheet()
                            } else {
                                viewModel.closeSheet()
                            }
                        } else {
                            val walletState = viewModel.walletState
                            // Cancelled returns the wallet to idle and Confirming marks it busy;
                            // Closed only closes the sheet.
                            if (state == Cancelled) {
                                walletState.value = WalletIdle
                            } else if (state == Confirming) {
                                walletState.value = WalletBusy
                            } else if (state == Closed) {
                                viewModel.closeSheet()
                            }
                        }
                    }
                }
            }
            9 -> {
                // Kind 9 maps each Link state onto the sheet view model, mostly choosing which
                // checkout target the next checkout uses.
                val state = value as LinkState
                val viewModel = target as SheetViewModel
                if (state == Ready) {
                    viewModel.showError(null)
                } else {
                    val selection = viewModel.selection
                    // selection.value is read when checkout is called, after updateSelection has
                    // run, not captured beforehand.
                    if (state is MethodCollected) {
                        viewModel.updateSelection(SavedSelection(state.method, WalletType.Link))
                        viewModel.checkout(selection.value as PaymentSelection?, CheckoutTarget.SheetTopWallet)
                    } else if (state is Completed) {
                        val result = state.result
                        // onLinkCompleted runs in a new coroutine on workContext, so the collector
                        // returns without waiting for it to finish.
                        val scope = androidx.lifecycle.o0_2.k(viewModel)
                        scope.launch(viewModel.workContext) {
                            viewModel.onLinkCompleted(result)
                        }
                    } else {
                        val buttonState = viewModel.buttonState
                        // Started points checkout at the top wallet and shows the processing
                        // button, while Cancelled and Confirming switch back to the bottom buy
                        // target.
                        if (state == Started) {
                            viewModel.checkoutTarget = CheckoutTarget.SheetTopWallet
                            viewModel.savedState.d(true, "processing")
                            buttonState.value = ProcessingButton
                        } else if (state is SelectionCollected) {
                            val collected = state.selection
                            // Both branches check out with the bottom buy target; the only
                            // difference is whether the collected selection is stored first.
                            if (collected != null) {
                                viewModel.updateSelection(collected)
                                viewModel.checkout(selection.value as PaymentSelection?, CheckoutTarget.SheetBottomBuy)
                            } else {
                                viewModel.checkout(selection.value as PaymentSelection?, CheckoutTarget.SheetBottomBuy)
                            }
                        } else if (state == Cancelled) {
                            viewModel.checkoutTarget = CheckoutTarget.SheetBottomBuy
                            buttonState.value = MessageButton(null)
                        } else if (state == Confirming) {
                            viewModel.checkoutTarget = CheckoutTarget.SheetBottomBuy
                            buttonState.value = ProcessingButton
                        } else if (state == Closed) {
                            // Closed starts a checkout with whatever selection is current, without
                            // changing the button state.
                            viewModel.checkout(selection.value as PaymentSelection?, CheckoutTarget.SheetBottomBuy)
                        }
                    }
                }
            }
            10 -> {
                // Kind 10 shows a clear button only while the text is non-empty.
                val length = (value as String).length
                val element = target as ClearableFieldElement
                if (length == 0) {
                    element.controller.trailingIcon.update { null }
                } else {
                    element.controller.trailingIcon.update {
                        // Tapping the button sets the text to an empty string; when that empty
                        // value arrives here, the first branch removes the icon.
                        TrailingIconButton(2131233197, onClick = { element.controller.onValueChange("") })
                    }
                }
            }
            11 -> {
                // Same minutes and seconds split as kind 6, written into the sheet fragment's
                // timer.
                val totalSeconds = (value as Number).toInt()
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                val fragment = target as CountdownSheetFragment
                fragment.binding.timerLayout.timerText.text = fragment.getString(2132017753, minutes, seconds)
            }
            // Kind 12 writes the value into a mutable value holder without any check.
            12 -> (target as MutableValue<Any?>).value = value
            13 -> {
                // Kind 13 strips the provider's current prefix from the field text. With a prefix
                // of "+1", the text "+1" leaves "" and the value is forwarded, while "+1 55"
                // leaves " 55" and the value is dropped. removePrefix returns the text unchanged
                // when it does not start with the prefix.
                val newValue = value as String
                val holder = target as FieldHolder?
                val field = holder?.field
                val remainder = if (field != null) {
                    (field.text.value as String).removePrefix(
                        ((field.prefixSource.provider as Function0<*>).invoke() as PrefixFormat).prefix()
                    )
                } else {
                    // A holder without a field gives a null remainder, which passes the check, but
                    // the safe call below then finds no listener, so nothing is delivered.
                    null
                }
                // Forward the value only while the field holds nothing beyond its prefix.
                if ((remainder == null || remainder.isBlank()) && holder != null) {
                    holder.field?.listener?.onValue(newValue)
                }
            }
            14 -> {
                // Kinds 14 and 15 set the same eligibility flag on the two card widget variants.
                val eligible = value as Boolean
                (target as CardInputWidget).cardBrandView.isCbcEligible = eligible
            }
            15 -> {
                val eligible = value as Boolean
                (target as CardMultilineWidget).cardBrandView.isCbcEligible = eligible
            }
            // Only true hides the progress bar; false leaves its visibility as it is, and nothing
            // in this branch shows it again.
            16 -> if (value as Boolean) {
                val progressBar = (target as PaymentAuthWebViewActivity).N1().progressBar
                progressBar.visibility = View.GONE
            }
            17 -> {
                // Kind 17 ignores null values and passes any other text to the phone field
                // listener.
                val text = value as String?
                if (text != null) {
                    (target as PhoneFieldController).field.listener.onValue(text)
                }
            }
            18 -> {
                // update applies the copy atomically to the current state, so fields other than
                // remaining are kept.
                val duration = value as Duration
                (target as CountdownViewModel).state.update { it.copy(remaining = duration) }
            }
            19 -> {
                // Kind 19 reduces a list of task infos to one entry per code and pushes status and
                // progress into the downloads view model.
                val infos = value as List<*>
                val manager = target as DownloadsViewModel
                // Keep one task per tour code, preferring the state with the higher priority.
                val latest = LinkedHashMap<String, TaskInfo>()
                for (item in infos) {
                    val info = item as TaskInfo
                    // The code comes from progress data, then output data, then a tag beginning
                    // with TOUR_CODE_ with that prefix removed; a task with none of these is
                    // skipped.
                    val code = info.progress.getString("code")
                        ?: info.output.getString("code")
                        ?: info.tags.firstOrNull { (it as String).startsWith("TOUR_CODE_") }
                            ?.let { (it as String).removePrefix("TOUR_CODE_") }
                        ?: continue
                    val existing = latest[code]
                    if (existing != null) {
                        // States missing from statePriority count as 0. On a tie the task already
                        // stored wins, so if RUNNING maps to 2 and SUCCEEDED to 3, a later
                        // SUCCEEDED replaces an earlier RUNNING, but a second RUNNING does not.
                        val priority = (manager.statePriority as Map<*, *>)[info.state] as Int? ?: 0
                        val existingPriority = (manager.statePriority as Map<*, *>)[existing.state] as Int? ?: 0
                        if (priority <= existingPriority) {
                            continue
                        }
                    }
                    // LinkedHashMap keeps first-insertion order per code, so updates are applied
                    // in the order codes first appeared.
                    latest[code] = info
                }
                for ((key, info) in latest) {
                    // -1 signals a missing progress key; the fallback is the second element of the
                    // saved pair for this code, or 0 when none is saved.
                    var progress = info.progress.getInt("progress", -1)
                    if (progress == -1) {
                        val saved = (manager.savedProgress.value as Map<*, *>)[key] as Pair<*, *>?
                        progress = if (saved != null) (saved.second as Number).toInt() else 0
                    }
                    val state = info.state
                    // Any state not listed, such as a blocked task, is reported as pending.
                    val status = when (state) {
                        TaskState.ENQUEUED, TaskState.RUNNING -> DownloadStatus.DOWNLOADING
                        TaskState.SUCCEEDED -> DownloadStatus.DOWNLOADED
                        TaskState.FAILED -> DownloadStatus.ERROR
                        TaskState.CANCELLED -> DownloadStatus.STOP
                        else -> DownloadStatus.PENDING
                    }
                    when (state) {
                        TaskState.FAILED, TaskState.SUCCEEDED -> {
                            // A success resets progress to 0, while a failure keeps the last known
                            // progress.
                            if (state != TaskState.FAILED) {
                                progress = 0
                            }
                            manager.updateStatus(key, status, progress)
                            val preferences = manager.store.preferences
                            val editor = preferences.edit()
                            // The stored entry for this code is removed once the task reaches a
                            // terminal state.
                            editor.remove(key)
                            editor.apply()
                            // A review is requested at most once per view model through
                            // reviewCount and at most once per preferences store through the
                            // "review" flag; the count rises on every success while it is below 1,
                            // even when the flag was already set.
                            if (manager.reviewCount < 1 && state == TaskState.SUCCEEDED) {
                                if (!preferences.getBoolean("review", false)) {
                                    manager.events.tryEmit(RequestReview)
                                    val reviewEditor = preferences.edit()
                                    reviewEditor.putBoolean("review", true)
                                    reviewEditor.apply()
                                }
                                manager.reviewCount++
                            }
                        }
                        else -> manager.updateStatus(key, status, progress)
                    }
                }
            }
            20 -> {
                // Kind 20 turns booking events into UI actions on the fragment; event types not
                // listed are ignored.
                val event = value as BookingsEvent
                val fragment = target as BookingsFragment
                if (event is ShowInfoSheet) {
                    val sheet = InfoSheet()
                    val childFragmentManager = fragment.childFragmentManager
                    sheet.show(childFragmentManager)
                } else if (event is OpenScreen) {
                    val activity = fragment.activity
                    if (activity != null) {
                        // OpenScreen, OpenFeedback and OpenProduct are dropped while the fragment
                        // has no activity, whereas ShowVoucher and OpenSupportChat use
                        // requireContext, which throws when the fragment is detached.
                        Navigator.open(activity, event.destination, event.argument)
                    }
                } else if (event is ShowTicket) {
                    val ticket = event.ticket
                    val dialog = TicketBottomSheetDialog()
                    val bundle = Bundle()
                    // Gson serialises a null ticket URL or info as the string "null"; a missing
                    // hash becomes an empty string and a missing ticket id becomes 0.
                    bundle.putString("url", Gson().toJson(ticket?.ticketsUrl))
                    val gson = Gson()
                    val info = ticket?.product?.importantInfo()
                    bundle.putString("info", gson.toJson(info))
                    bundle.putString("hash", event.hash ?: "")
                    bundle.putInt("ticket", ticket?.id ?: 0)
                    dialog.arguments = bundle
                    dialog.show(fragment.childFragmentManager, "TicketBottomSheetDialog")
                    val context = fragment.context
                    // The analytics event is logged only when a context is available; the dialog
                    // is shown either way.
                    if (context != null) {
                        Analytics.logEvent(context, "ticket_preview_click", mapOf("source" to "tours"))
                    }
                } else if (event is OpenFeedback) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val intent = Intent(fragment.context, FeedbackActivityRedesign::class.java)
                        intent.putExtra("tour", event.tour)
                        activity.startActivity(intent)
                    }
                } else if (event is OpenProduct) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val intent = Intent(fragment.context, ProductActivity::class.java)
                        intent.putExtra("productId", event.productId)
                        activity.startActivity(intent)
                    }
                } else if (event is ShowBookingDialog) {
                    // The booking is stored before the visibility flag is set, so whatever shows
                    // the dialog already finds the booking in place.
                    fragment.dialogBooking = event.booking
                    (fragment.dialogVisible as SnapshotState<Boolean>).value = true
                } else if (event is ShowVoucher) {
                    val context = fragment.requireContext()
                    VoucherDialog(context, event.title ?: "", event.code ?: "").show()
                } else if (event is UpdateReservation) {
                    val reservationFragment = UpdateReservationFragment()
                    val bundle = Bundle()
                    // Missing product or booking ids are passed as -1.
                    bundle.putInt("product_id", event.productId ?: -1)
                    bundle.putInt("booking_id", event.bookingId ?: -1)
                    bundle.putString("ticket_name", event.ticketName)
                    reservationFragment.arguments = bundle
                    reservationFragment.show(fragment.childFragmentManager, "UpdateReservationFragment")
                } else if (event is OpenSupportChat) {
                    val user = Freshchat.getInstance(fragment.requireContext()).user
                    val mainActivity = fragment.activity as? MainActivity
                    // Falls back to "Guest" when the activity is not a MainActivity or no user
                    // data is available.
                    val firstName = (mainActivity?.userSession()?.user?.data as User?)?.firstName ?: "Guest"
                    user.setFirstName(firstName)
                    Freshchat.showConversations(fragment.requireContext())
                } else if (event is RequestReview) {
                    // Reading the Lazy value creates the review launcher on first use.
                    val launcher = (fragment.reviewLauncher as Lazy<*>).value as ReviewLauncher
                    val activity = fragment.requireActivity()
                    launcher.launch(activity, ReviewSource.BOOKINGS)
                }
            }
            21 -> {
                // Kinds 21 and 22 skip null results and forward non-null ones to their Google Pay
                // activity.
                val result = value as GooglePayResult?
                if (result != null) {
                    (target as GooglePayLauncherActivity).L1(result)
                }
            }
            22 -> {
                val result = value as PaymentMethodResult?
                if (result != null) {
                    (target as GooglePayPaymentMethodLauncherActivity).L1(result)
                }
            }
            23 -> {
                // Kind 23 hands the event to a plain callback function and ignores its return
                // value.
                val event = value as LinkEvent
                (target as Function1<LinkEvent, *>).invoke(event)
            }
            24 -> (target as androidx.lifecycle.S_2).a(value)
            25 -> {
                // update replaces only the input field of the card form state.
                val input = value as CardInput
                (target as CardFormViewModel).state.update { it.copy(input = input) }
            }
            26 -> {
                // Kind 26 shows the session id view only for a non-empty id, but writes the text
                // for any non-null id, including an empty one; a missing binding throws.
                val sessionId = value as String?
                val binding = (target as SessionIdFragment).binding ?: throw BindingErrors.notBound
                val sessionIdView = (binding as SessionIdBinding).spaySllActvLocalSessionId
                sessionIdView.visibility = if (sessionId != null && sessionId.length != 0) View.VISIBLE else View.GONE
                if (sessionId != null) {
                    sessionIdView.text = sessionId
                }
            }
            27 -> {
                // Kind 27 treats the value as a string resource id and resolves it through the
                // fragment.
                val resId = (value as Number).toInt()
                val fragment = target as TitleFragment
                val binding = fragment.binding ?: throw BindingErrors.notBound
                (binding as TitleBinding).title.text = fragment.getString(resId)
            }
            28 -> {
                // Kind 28 writes the text directly, so a null value clears the label.
                val text = value as String?
                (target as LabelView).label.text = text
            }
            else -> {
                // A null Uri hides the web view, shows the placeholder and launches the fallback
                // in a coroutine. A non-null Uri reverses this, installs a new client on the web
                // view and loads the URL each time a value arrives.
                val uri = value as Uri?
                val fragment = target as WebPageFragment
                if (uri == null) {
                    val binding = (fragment.binding ?: throw BindingErrors.notBound) as WebPageBinding
                    binding.webView.visibility = View.GONE
                    binding.placeholder.visibility = View.VISIBLE
                    androidx.lifecycle.o0_2.j(fragment).launch {
                        fragment.showFallback()
                    }
                } else {
                    val url = uri.toString()
                    val binding = (fragment.binding ?: throw BindingErrors.notBound) as WebPageBinding
                    binding.placeholder.visibility = View.GONE
                    val webView = binding.webView
                    webView.visibility = View.VISIBLE
                    val context = fragment.requireContext()
                    webView.webViewClient = WebPageClient(fragment, context)
                    webView.loadUrl(url)
                }
            }
        }
    }
}
