/*
 * onClick reads kind and runs exactly one branch. Because target and kind are fixed at
 * construction, a given instance runs the same branch on every click. Kinds 0 to 4 get the
 * fragment's view model and send it one event. Kinds 6 to 14, 16 and 17 pass target and the
 * clicked view to a static member of a widget class. Kinds 15, 18, 19 and 20 act on the fragment
 * directly. A kind outside 0 to 20 matches no branch, so the click does nothing here.
 */
package payment.spay

import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.db.data.relations.ticket
import com.nordator.app.presentation.newfeed.adapters.TrackAdapter
import com.nordator.app.presentation.store.StoreCitiesFragment
import com.nordator.app.presentation.tour.progress.SolbeRaActivity

import app.booking.ui.BookingFragment
import app.ui.tour.TicketsFragment
import app.city.ui2.StoreSearchOwnerProvider
import cylero.CyleRoEnterFragment

import ru.evtatia.sdk.gui.dialog.YmBaseInfoDialog
import ru.evtatia.sdk.gui.widget.TextInputView
import ru.evtatia.sdk.gui.widget.headline.HeadlinePrimaryActionView
import ru.evtatia.sdk.gui.widget.headline.HeadlinePrimaryIconView
import ru.evtatia.sdk.gui.widget.informer.InformerActionView
import ru.evtatia.sdk.gui.widget.state_screen.EmptyStateLargeView
import ru.evtatia.sdk.gui.widget.state_screen.EmptyStateView
import ru.evtatia.sdk.kassa.payments.ui.view.BankCardView

import spay.sdk.view.SPayButton
import spay.sdk.view.SpasiboBonusesButtonCompositeView

/**
 * One listener class serves many screens: kind picks the branch, and target must be the exact type
 * that branch casts to, or onClick throws ClassCastException. Any kind above 20 falls to the
 * MapAppsSheet branch.
 * The cases of [payment.spay.ClickDispatcher] that are still pending (README), kept here
 * unchanged: 0 to 20 (the pay SDK's screens and views, the player's, the store's and the tour code's);
 * the MapAppsSheet branch (kind above 20) is in ClickDispatcher.
 */
class ClickDispatcherPending(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Both casts must hold: the view model must be a PaymentScreenViewModel, and its store
            // must be an EventStore. If either fails, ClassCastException is thrown before
            // NoOpEvent is dispatched. Kinds 1 and 4 follow the same pattern.
            0 -> (target as PaymentScreenFragment).viewModel().let { ((it as PaymentScreenViewModel).store as EventStore).dispatch(NoOpEvent) }
            1 -> (target as PayStrategyFragment).viewModel().let { ((it as PayStrategyViewModel).store as EventStore).dispatch(NoOpEvent) }
            // Kinds 2 and 3 call onEvent on the view model instead of dispatching through a store.
            2 -> (target as FraudDenyFragment).viewModel().let { (it as FraudDenyViewModel).onEvent(AdapterListener.CLICK) }
            3 -> (target as ActionFragment).viewModel().let { (it as ActionViewModel).onEvent(ActionButtonClicked) }
            4 -> (target as ProcessingPaymentFragment).viewModel().let { ((it as PaymentProcessingViewModel).store as EventStore).dispatch(NoOpEvent) }
            5 -> {
                // Two casts apply here: target must be a TrackAdapter, and its listener's target
                // must be a SolbeRaActivity.
                val adapter = target as TrackAdapter
                (adapter.listener.target as SolbeRaActivity).showReviews()
            }
            // Kind 6 needs only a Dialog, while kind 7 needs the YmBaseInfoDialog type itself. In
            // both, v is passed on as received, so it may be null.
            6 -> YmBaseInfoDialog.t(target as Dialog, v)
            7 -> YmBaseInfoDialog.u(target as YmBaseInfoDialog, v)
            8 -> TextInputView.c(target as TextInputView, v)
            9 -> HeadlinePrimaryActionView.c(target as HeadlinePrimaryActionView, v)
            10 -> HeadlinePrimaryIconView.c(target as HeadlinePrimaryIconView, v)
            11 -> InformerActionView.a(target as InformerActionView, v)
            12 -> EmptyStateLargeView.c(target as EmptyStateLargeView, v)
            13 -> EmptyStateView.c(target as EmptyStateView, v)
            14 -> BankCardView.d(target as BankCardView, v)
            15 -> {
                val f = target as TicketsFragment
                // Missing data falls back field by field. With no quest, product_id is 0; with no
                // tickets, booking_id is -1; and ticket_name may be stored as null. For example,
                // productId 42 with an empty ticket list yields 42 and -1.
                val productId = f.viewModel.questState.quest.value?.quest?.productId ?: 0
                val ticketId = f.viewModel.questState.quest.value?.tickets?.firstOrNull()?.id
                val ticketName = f.viewModel.questState.quest.value?.ticket()?.name
                val bookingFragment = BookingFragment()
                val bundle = Bundle()
                bundle.putInt("product_id", productId)
                bundle.putInt("booking_id", ticketId ?: -1)
                bundle.putString("ticket_name", ticketName)
                bookingFragment.arguments = bundle
                // Arguments and progressHandle are both set before show, so they are in place when
                // the dialog is created. The child fragment manager ties the dialog to the tickets
                // fragment.
                bookingFragment.progressHandle = f.questHandler
                bookingFragment.show(f.childFragmentManager, "UpdateReservationFragment")
            }
            16 -> SPayButton.a(target as SPayButton, v)
            // Kind 17 casts to BonusesButtonListener, not to the view class whose member it calls.
            17 -> SpasiboBonusesButtonCompositeView.a(target as BonusesButtonListener, v)
            18 -> {
                val fragment = target as StoreSearchOwnerProvider
                // A detached fragment has no activity, so finish is skipped. Kind 19 behaves the
                // same way.
                fragment.activity?.finish()
            }
            19 -> {
                val fragment = target as StoreCitiesFragment
                fragment.activity?.finish()
            }
            20 -> {
                val fragment = target as CyleRoEnterFragment
                fragment.submit()
            }
        }
    }
}
