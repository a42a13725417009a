package payment.spay

import android.app.Dialog
import android.location.Location
import android.os.Bundle
import android.view.View

import com.mapbox.geojson.Point
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.db.data.relations.ticket
import com.nordator.app.presentation.newfeed.adapters.TrackAdapter
import com.nordator.app.presentation.store.StoreCitiesFragment
import com.nordator.app.presentation.tour.progress.SolbeRaActivity

import app.booking.ui.BookingFragment
import app.ui.tour.TicketsFragment
import app.map2.MapFragment2
import app.city.ui2.StoreSearchOwnerProvider
import app.bottomsheet2.MapAppsSheet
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
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as PaymentScreenFragment).viewModel().let { ((it as PaymentScreenViewModel).store as EventStore).dispatch(NoOpEvent) }
            1 -> (target as PayStrategyFragment).viewModel().let { ((it as PayStrategyViewModel).store as EventStore).dispatch(NoOpEvent) }
            2 -> (target as FraudDenyFragment).viewModel().let { (it as FraudDenyViewModel).onEvent(AdapterListener.CLICK) }
            3 -> (target as ActionFragment).viewModel().let { (it as ActionViewModel).onEvent(ActionButtonClicked) }
            4 -> (target as ProcessingPaymentFragment).viewModel().let { ((it as PaymentProcessingViewModel).store as EventStore).dispatch(NoOpEvent) }
            5 -> {
                val adapter = target as TrackAdapter
                (adapter.listener.target as SolbeRaActivity).showReviews()
            }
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
                // A missing quest gives product id 0, while a missing ticket gives booking id -1
                // below.
                val productId = f.viewModel.questState.quest.value?.quest?.productId ?: 0
                val ticketId = f.viewModel.questState.quest.value?.tickets?.firstOrNull()?.id
                val ticketName = f.viewModel.questState.quest.value?.ticket()?.name
                val bookingFragment = BookingFragment()
                val bundle = Bundle()
                bundle.putInt("product_id", productId)
                bundle.putInt("booking_id", ticketId ?: -1)
                bundle.putString("ticket_name", ticketName)
                bookingFragment.arguments = bundle
                // Set before show so the booking sheet has the quest handler from its first use.
                bookingFragment.progressHandle = f.questHandler
                bookingFragment.show(f.childFragmentManager, "UpdateReservationFragment")
            }
            16 -> SPayButton.a(target as SPayButton, v)
            17 -> SpasiboBonusesButtonCompositeView.a(target as BonusesButtonListener, v)
            18 -> {
                val fragment = target as StoreSearchOwnerProvider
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
            else -> {
                val sheet = target as MapAppsSheet
                val listener = sheet.listener
                // Missing arguments give 0.0, so the point falls back to longitude 0, latitude 0.
                val lon = sheet.arguments?.getDouble("lon") ?: 0.0
                val lat = sheet.arguments?.getDouble("lat") ?: 0.0
                val point = Point.fromLngLat(lon, lat)
                // The sheet is dismissed whether or not the listener is enabled; only the map
                // update is skipped.
                if (listener.enabled) {
                    val mapFragment = listener.mapFragment as MapFragment2
                    val userLocation = mapFragment.viewModel.pointsLiveData
                    // With no known user location the first point becomes (0.0, 0.0), so the zoom
                    // spans from there to the sheet's point.
                    val points = arrayOf(Point.fromLngLat((userLocation.value as Location?)?.longitude ?: 0.0, (userLocation.value as Location?)?.latitude ?: 0.0), point)
                    MapFragment2.zoomToPoints(listOf(*points), mapFragment.mapView)
                    // Matching uses Point equality on the exact coordinates built from the
                    // arguments.
                    val annotation = mapFragment.pointAnnotationManager.annotations.firstOrNull { it.point == point }
                    annotation?.isSelected = false
                    mapFragment.updatePointAnnotations()
                    val selectedContent = listener.selectedContent
                    mapFragment.viewModel.updateUserLocation(selectedContent?.event)
                    val currentStep = mapFragment.viewModel.currentStep
                    val questWithEvents = mapFragment.viewModel.quest.value
                    var eventWithContent: EventsWithContent? = null
                    val list = questWithEvents?.list
                    if (list != null) {
                        // With no selected content nothing can match, so eventWithContent stays
                        // null and k receives null.
                        for (content in list) {
                            if (selectedContent == null) {
                                continue
                            }
                            val event = selectedContent.event
                            if (event != null && content.event.id == event.id) {
                                eventWithContent = content
                                break
                            }
                        }
                    }
                    currentStep.k(eventWithContent)
                }
                sheet.dismiss()
            }
        }
    }
}
