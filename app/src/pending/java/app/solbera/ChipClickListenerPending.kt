/*
 * Dispatches a click to one of many unrelated handlers, chosen by kind. They cover sign-in
 * prompts, payment method and shipping lists, phone validation, tour steps and tickets, audio
 * playback and output choice, author and product pages, photo removal, checkout start, notices and
 * sheet dialogs. Every kind without its own branch, unknown codes included, goes to the widgetV2
 * bottom sheet menu handler and is cast to that dialog's types. Several list branches pick their
 * row by reading the holder's position at click time, not a value stored at bind. The listener
 * itself keeps no state between clicks.
 */
package app.solbera

import android.app.AlertDialog
import android.content.Intent
import android.media.AudioDeviceInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.auth.ui.email.EmailActivity
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt
import com.google.android.material.chip.Chip
import com.mitaro.materialprogressbutton.MaterialProgressButton
import com.stripe.android.stripe3ds2.views.ChallengeActivity
import com.stripe.android.stripe3ds2.views.ThreeDS2Button
import com.stripe.android.view.AddPaymentMethodListAdapter
import com.stripe.android.view.PaymentMethodsActivity
import com.stripe.android.view.PaymentMethodsAdapter
import com.stripe.android.view.ShippingMethodAdapter
import com.nordator.app.db.data.User
import com.nordator.app.presentation.author.AuthorAdapter
import com.nordator.app.presentation.common.AddedPhotoAdapter
import com.nordator.app.presentation.common.ToursAdapter
import com.nordator.app.presentation.common.data.InventoryItem
import com.nordator.app.presentation.newfeed.adapters.ImageCarouselAdapter
import com.nordator.app.presentation.newfeed.adapters.SelectDeviceAdapter
import com.nordator.app.presentation.newfeed.adapters.TrackAdapter
import com.nordator.app.presentation.newfeed.data.StepListItem
import com.nordator.app.presentation.newfeed.data.TicketItem
import com.nordator.app.presentation.screens.checkout.CheckoutActivity
import com.nordator.app.presentation.screens.checkout.data.Timeslot
import com.nordator.app.presentation.screens.main.favorites.HomeFavoritesFragment
import com.nordator.app.presentation.screens.main.profile.HomeProfileFragment
import com.nordator.app.presentation.screens.product.adapters.FastAvailableDaysAdapter
import com.nordator.app.presentation.screens.product.adapters.product.ProductAdapter
import com.nordator.app.presentation.screens.product.main.ProductActivity
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import com.nordator.domain.dto.product.RelatedProductResponse
import kotlinx.coroutines.launch
import payment.spay.ItemHost
import payment.spay.ItemModel
import payment.spay.PayStrategyViewModel
import payment.spay.PaymentHost
import payment.spay.PhoneInputBinding
import payment.spay.HolderListAdapter
import ru.evtatia.sdk.gui.dialog.YmBottomSheetDialog
import ru.evtatia.sdk.gui.utils.notice.IndexedClickListener
import K7.NoticeHost
import Sk.AnalyticsTracker
import util.CursorUtil
import z1.ContextCompatUtils
import Xf.DelegateFunctionRef
import l6.EmailSignInHost
import l6.TroubleSigningInFragment
import app.aigeneration.ui.AuthorMainItem
import app.aigeneration.ui.ProductItem
import app.aigeneration.ui.ReviewItem2
import product.items.PlaySampleItem
import product.items.TitleFavoriteItem
import app.flow.result.ChallengeResult
import app.ui.tour.TicketsFragment
import app.map2.MapFragment2
import app.feed.ui.MapPagerFragment
import app.menu.NamedIcon
import app.bottomsheet2.AudioOutputSheet
import app.bottomsheet2.MapAppsSheet

/**
 * One listener class serves many rows and dialogs. The kind code picks the branch, and each branch
 * casts target and payload to its own types, so a kind paired with the wrong objects throws
 * ClassCastException on click.
 * The cases of [app.solbera.ChipClickListener] that are still pending (README), kept here unchanged;
 * each goes back into ChipClickListener's `when` when the screens it names are in the build.
 */
class ChipClickListenerPending(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

    /**
     * Binds kind 9 with the fragment as target and the item as payload.
     */
    constructor(holder: ToursAdapter.ViewHolder, item: InventoryItem, fragment: HomeFavoritesFragment) : this(9, fragment, item)

    /**
     * Kinds 28 and 1 and the default branch pass the clicked view on, and kind 12 casts it to the
     * progress button; the other branches ignore it.
     */
    override fun onClick(v: View) {
        when (kind) {
            28 -> { // YmBottomSheetDialog item clicked
                YmBottomSheetDialog.onDialogItemClick(target as YmBottomSheetDialog, payload as YmBottomSheetDialog.DialogItem, v)
            }
            11 -> { // EmailSignInHost -> TroubleSigning
                val host = target as EmailSignInHost
                val activity = host.listener as EmailActivity
                val frag = TroubleSigningInFragment().apply {
                    // The email goes into the fragment's arguments under extra_email, which the
                    // platform keeps when it recreates the fragment. payload must be a String
                    // here.
                    arguments = Bundle().apply { putString("extra_email", payload as String) }
                }
                activity.Q1(frag, "TroubleSigningInFragment", true, true)
            }
            13 -> { // WelcomeBack idp prompt sign in
                val prompt = target as WelcomeBackIdpPrompt
                val handler = prompt.W1
                val ctl = prompt.N1()
                // payload is cast to String at click time, so this kind must be built with a
                // String payload.
                handler.startSignIn(ctl.auth, prompt, payload as String)
            }
            // Only digits are kept, and there must be exactly 11 of them; '+', spaces, '-' and
            // brackets may stand between them, and any other character fails the number.
            // "+7 912 345-67-89" becomes "79123456789" and passes, and "8 (912) 345-67-89" becomes
            // "89123456789" and passes. Letters fail.
            19 -> { // PhoneInputBinding -> validate phone number
                val host = target as PaymentHost
                val binding = payload as PhoneInputBinding
                val viewModel = host.getViewModel() as PayStrategyViewModel
                val phone = binding.input.text.toString()
                // Both outcomes are held as lambdas, so the last line makes exactly one view model
                // call per click: valid or invalid.
                val success: (String) -> Unit = { viewModel.onPhoneValid(it) }
                val failure: () -> Unit = { viewModel.onPhoneInvalid() }
                // Every digit of the input is collected in order. So "+7 (912) 345-67-89 0" gives
                // twelve digits and fails the length check.
                val last11Digits = StringBuilder().apply {
                    for (char in phone) {
                        if (char.isDigit()) append(char)
                    }
                }.toString()
                // The character check runs over the whole input on its own, so a letter fails even
                // when there are exactly 11 digits. An empty input passes this check but has 0
                // digits, so it fails.
                val onlyPhoneChars = phone.all { it.isDigit() || it in "+ -()" }
                // On success the view model gets the digits alone, with no '+', spaces or
                // brackets.
                if (onlyPhoneChars && last11Digits.length == 11) success(last11Digits) else failure()
            }
            18 -> { // ItemHost -> item clicked
                val host = target as ItemHost
                val item = payload as ItemModel
                host.onItemClick(item)
            }
            26 -> { // TrackAdapter StepViewHolder clicked
                val item = target as StepListItem
                val adapter = payload as TrackAdapter
                val event = item.event
                // Steps whose item has no event do nothing on click.
                if (event != null) {
                    val listener = adapter.listener
                    // The activity is reached through the adapter's listener target, so this
                    // adapter must be given a listener whose target is a SolbeRaActivity.
                    val activity = listener.target as SolbeRaActivity
                    val tpBinding = activity.binding
                    // The scroll container goes back to the top before the event is shown.
                    tpBinding.scrollContainer.scrollY = 0
                    activity.showEvent(event)
                    activity.bottomSheetBehavior?.w(6)
                }
            }
            21 -> { // ChallengeActivity
                val activity = payload as ChallengeActivity
                val button = target as ThreeDS2Button
                // Making the button unclickable before submitting means later touches on it no
                // longer reach this listener, so CANCELED is submitted from one tap only.
                button.isClickable = false
                activity.N1().submit(ChallengeResult.CANCELED)
            }
            15 -> { // RelatedProduct clicked
                val block = target as DelegateFunctionRef
                val item = payload as RelatedProductResponse
                // target is called as a function with the related product; this branch does
                // nothing besides that call.
                block(item)
            }
            14 -> { // AudioPreview -> toggle play/pause
                val holder = target as ProductAdapter.AudioPreviewViewHolder
                val item = payload as PlaySampleItem
                val context = holder.binding.root.context
                val product = item.product
                val eventKey = "Play Sample Click"
                // The analytics parameters are the sample product's category, title, price and
                // currency, and the event is sent before playback changes.
                val eventParams = mapOf(
                    "product_category" to product.category,
                    "name" to product.title,
                    "price" to product.price,
                    "currency" to product.currency
                )
                AnalyticsTracker.trackEvent(context, eventKey, eventParams)
                val audio = holder.adapter.audioPlayer
                // With a player present, a playing one is paused and any other one is started;
                // with no player, only the event is tracked.
                if (audio != null && audio.isPlaying()) audio.pause() else audio?.play()
            }
            4 -> { // ShippingMethodAdapter
                val adapter = target as ShippingMethodAdapter
                val holder = payload as ShippingMethodAdapter.ShippingMethodViewHolder
                // The binding adapter position is read at click time and passed on as is, even
                // when it is RecyclerView.NO_POSITION.
                val pos = holder.getBindingAdapterPosition()
                adapter.g(pos)
            }
            24 -> { // ImageCarouselAdapter ImageViewHolder
                val carousel = target as ImageCarouselAdapter
                val holder = payload as ImageCarouselAdapter.ImageViewHolder
                val ctx = holder.binding.root.context
                // Layout position, not adapter position, chooses the image, so the viewer opens at
                // the row as it is currently drawn.
                val pos = holder.getLayoutPosition()
                ImageCarouselAdapter.showImageViewer(carousel, ctx, pos)
            }
            25 -> { // SelectDeviceAdapter DeviceViewHolder
                val adapter = target as SelectDeviceAdapter
                val device = payload as AudioDeviceInfo
                val holder = adapter.listener
                // The chain runs from the adapter's listener to its owner sheet, then to the
                // sheet's listener activity, which receives the chosen device.
                val sheet = holder.owner as AudioOutputSheet
                val listener = sheet.listener
                val activity = listener.activity
                activity.selectAudioDevice(device)
                // The sheet is dismissed right after the activity is told, before the adapter's
                // own state changes.
                sheet.dismiss()
                adapter.selectedDevice = device
                // The whole list, rows 0 to devices.size - 1, is redrawn so each row can show
                // whether it is now the selected device.
                adapter.notifyItemRangeChanged(0, adapter.devices.size)
            }
            3 -> { // PaymentMethodsAdapter item selected
                val adapter = target as PaymentMethodsAdapter
                val payment = payload as PaymentMethodsAdapter.ViewHolder.PaymentMethodViewHolder
                val pos = payment.getBindingAdapterPosition()
                val selectedId = adapter.i0
                // -1 when no payment method matches the selected id
                val currentIndex = adapter.h0.indexOfFirst { it.id == selectedId }
                // When the tapped row is not the selected one, the old row is redrawn and i0 takes
                // the id of the method at the tapped position. getOrNull gives null for a position
                // outside h0. The tapped row is redrawn either way.
                if (currentIndex != pos) {
                    adapter.notifyItemChanged(currentIndex)
                    adapter.i0 = adapter.h0.getOrNull(pos)?.id
                }
                adapter.notifyItemChanged(pos)
                // Only when j0 is set is the value from g for this position stored as
                // tappedPaymentMethod on the list of the payment methods activity that owns j0.
                adapter.j0?.also { p ->
                    val method = adapter.g(pos)
                    (p.owner as PaymentMethodsActivity).O1().paymentMethodsList.tappedPaymentMethod = method
                }
            }
            27 -> { // TrackAdapter TicketViewHolder
                val adapter = target as TrackAdapter
                val item = payload as TicketItem
                val listener = adapter.listener
                // The dialog and the log both use the activity reached through the adapter's
                // listener target, and the dialog is shown before the event is logged.
                TicketsFragment().show((listener.target as SolbeRaActivity).supportFragmentManager, "TicketPageFragment")
                val activity = listener.target as SolbeRaActivity
                activity.logEvent("tour_ticket_click")
            }
            23 -> { // ImageCarouselAdapter HintViewHolder
                val carousel = target as ImageCarouselAdapter
                val holder = payload as ImageCarouselAdapter.HintViewHolder
                val ctx = holder.binding.root.context
                // Hint rows open the viewer at their own layout position, the same way image rows
                // do in kind 24.
                val pos = holder.getLayoutPosition()
                ImageCarouselAdapter.showImageViewer(carousel, ctx, pos)
            }
            9 -> { // ToursAdapter ViewHolder
                val fragment = target as HomeFavoritesFragment
                val item = payload as InventoryItem
                // Whether a preorder is active is computed from the item by
                // ToursAdapter.ViewHolder and passed to viewTour together with the item.
                fragment.viewTour(item, ToursAdapter.ViewHolder.isPreorderActive(item))
            }
            10 -> { // Profile - sign out confirm
                val fragment = payload as HomeProfileFragment
                (target as AlertDialog).dismiss()
                val profile = fragment
                // The dialog is already closed at this point. signOut runs in a coroutine on the
                // view model's scope, and signOut2 is called as soon as launch returns.
                val viewModel = profile.getSettingsViewModel()
                viewModel.viewModelScope.launch {
                    viewModel.signOut()
                }
                profile.signOut2()
            }
            6 -> { // AuthorProductItemViewHolder
                val holder = target as AuthorAdapter.ProductItemViewHolder
                val item = payload as ProductItem
                val productId = item.product.id
                val binding = holder.binding
                val ctx = binding.root.context
                // The product id goes to ProductActivity as the productId extra, started from the
                // view's context with no options bundle.
                val intent = Intent(ctx, ProductActivity::class.java).apply {
                    putExtra("productId", productId)
                }
                ContextCompatUtils.startActivity(binding.root.context, intent, null)
            }
            // The id is taken from the last path segment made of 'p' followed by digits, before any
            // "-slug". "/en/p42/" and "/p42-old-town-walk" give "42", then 42. When no such segment
            // exists, or it does not fit an Int, the id is null.
            7 -> { // AuthorReviewItemViewHolder
                val item = target as ReviewItem2
                val holder = payload as AuthorAdapter.ReviewItemViewHolder
                val productUrl = item.review.productUrl
                // Reviews with no product URL do nothing on click.
                if (productUrl != null) {
                    val idSegment = productUrl.split("/").map { it.substringBefore('-') }.lastOrNull { it.length > 1 && it[0] == 'p' && it.drop(1).all { c -> c.isDigit() } }?.drop(1)
                    val productId = idSegment?.toIntOrNull()
                    val binding = holder.binding
                    val ctx = binding.root.context
                    val intent = Intent(ctx, ProductActivity::class.java).apply {
                        // A null productId is still put under productId, so the activity starts
                        // even when no id could be read from the URL.
                        putExtra("productId", productId)
                    }
                    ContextCompatUtils.startActivity(binding.root.context, intent, null)
                }
            }
            5 -> { // AuthorItemViewHolder
                val holder = target as AuthorAdapter.AuthorItemViewHolder
                val item = payload as AuthorMainItem
                val ctx = holder.binding.root.context
                val nickname = item.author?.nickname
                // The nickname is null when the item has no author, and it is passed to openAuthor
                // unchanged.
                CursorUtil.openAuthor(ctx, nickname)
            }
            20 -> { // HolderListAdapter
                val holder = target as HolderListAdapter
                val block = holder.clickHandler
                // The payload is handed to clickHandler untyped; with no handler set, the click
                // does nothing.
                if (block != null) block(payload)
            }
            2 -> { // AddPaymentMethodListAdapter
                val adapter = target as AddPaymentMethodListAdapter
                val payment = payload as RecyclerView.ViewHolder
                val pos = payment.bindingAdapterPosition
                val selected = adapter.h0
                // f0 is invoked only when the tapped position differs from h0, after the old row
                // (unless h0 is -1) and the tapped row are redrawn. h0 is written on every tap.
                if (pos != selected) {
                    if (selected != -1) adapter.notifyItemChanged(selected)
                    adapter.notifyItemChanged(pos)
                    adapter.f0.invoke(pos)
                }
                adapter.h0 = pos
            }
            17 -> { // Start the animation on the layout
                val layout = target as ConstraintLayout
                // payload must be an Animation, and it is started on the layout given as target.
                layout.startAnimation(payload as Animation)
            }
            8 -> { // AddedPhotoAdapter
                val adapter = target as AddedPhotoAdapter
                val photo = payload as AddedPhotoAdapter.AddedPhotoViewHolder
                val pos = photo.getBindingAdapterPosition()
                // A row that was already removed, or is not yet laid out, reports NO_POSITION and
                // is ignored. So a quick second tap on a removed row does not remove another
                // photo.
                if (pos == RecyclerView.NO_POSITION) return
                // Adapter position is read at click time, so the item removed matches the row's
                // current place after earlier removals. notifyItemRemoved then keeps the list in
                // step with the adapter.
                adapter.photos.removeAt(pos)
                adapter.notifyItemRemoved(pos)
            }
            1 -> { // Notice action click, then dismiss
                val host = target as NoticeHost
                val button = payload as IndexedClickListener
                // The action's own listener runs with the same view first, then the notice is
                // always dismissed with event code 1, whatever the action did.
                button.onClick(v)
                host.dismissWithEvent(1)
            }
            12 -> { // FastAvailableDaysAdapter timeslot selected
                val adapter = target as FastAvailableDaysAdapter
                val timeslot = payload as Timeslot
                val activity = adapter.activity
                // Without an activity there is no analytics event, no loading state and no
                // checkout.
                if (activity != null) {
                    val btn = v as MaterialProgressButton
                    val eventName = "final_book_button_clicked_availability"
                    val props = HashMap<String, Any?>()
                    val user: User? = activity.getUserViewModel().userState.user
                    val userId = user?.id
                    // user_id is added only when a user with an id exists, and its value is
                    // converted with toInt.
                    userId?.let { props["user_id"] = it.toInt() }
                    // product_id falls back to 0 when the view model holds no product; in that
                    // case the event is still sent, but the checkout below is skipped.
                    val productId = activity.getViewModel().product.value?.id ?: 0
                    props["product_id"] = productId
                    AnalyticsTracker.trackEvent(activity, eventName, props)
                    btn.startLoading()
                    val selectedProduct = activity.getViewModel().product.value
                    if (selectedProduct != null) {
                        // Product, time, date and participants go to CheckoutActivity as Gson JSON
                        // strings, so each extra must be read back as JSON of the matching type.
                        val intent = Intent(activity, CheckoutActivity::class.java).apply {
                            putExtra("product", activity.gson.toJson(selectedProduct))
                            putExtra("time", activity.gson.toJson(timeslot.time))
                            putExtra("date", activity.gson.toJson(timeslot.date))
                            putExtra("participants", activity.gson.toJson(activity.getViewModel().participants.value))
                        }
                        activity.startActivity(intent)
                    }
                    // stopLoading runs right after startActivity returns, so the loading state
                    // lasts only for this call.
                    btn.stopLoading()
                }
            }
            else -> { // widgetV2 YmBottomSheetDialog menu item clicked
                // Kind 28 uses the other YmBottomSheetDialog class; this one is the widgetV2 class
                // of the same name, reached through its full package.
                ru.evtatia.sdk.gui.widgetV2.dialog.YmBottomSheetDialog.onMenuItemClick(target as ru.evtatia.sdk.gui.widgetV2.dialog.YmBottomSheetDialog, payload as ru.evtatia.sdk.gui.widgetV2.dialog.YmBottomSheetDialog.ContentItem.MenuLargeItem, v)
            }
        }
    }
}
