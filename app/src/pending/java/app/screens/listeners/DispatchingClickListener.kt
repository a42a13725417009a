/*
 * Routes one View.OnClickListener implementation to many click behaviours. The integer key fixed
 * at construction picks a branch in onClick, which casts target to the type that branch expects
 * and then acts on it. The branches clear or mask text fields, dismiss dialogs, and start
 * activities with ids or JSON in Intent extras. Others show dialog fragments with Bundle
 * arguments, animate a background colour, change the app locale, or forward to handlers on items
 * and view holders. No state is kept between clicks, so each click depends only on target, key and
 * the clicked view.
 */
package app.screens.listeners

import analytics.EventTracker
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import app.product.detail.ProductDetailJson
import author.AuthorButtonItem
import app.aigeneration.ui.AuthorFragment
import com.applandeo.materialcalendarview.DatePicker
import com.google.gson.Gson
import com.mapbox.maps.plugin.compass.CompassViewImpl
import com.mitaro.materialprogressbutton.MaterialProgressButton
import com.nordator.app.presentation.account.AppLanguageSettingsActivity
import com.nordator.app.presentation.common.BaseActivity
import com.nordator.app.presentation.common.ProductListAdapter
import com.nordator.app.presentation.common.SelectLangAdapter
import com.nordator.app.presentation.download.TourDownloadActivity
import com.nordator.app.presentation.screens.checkout.CheckoutActivity
import com.nordator.app.presentation.screens.landmark.LandmarkActivity
import com.nordator.app.presentation.screens.product.adapters.product.ProductAdapter
import com.nordator.app.presentation.screens.product.main.ProductActivity
import dialogs.CancelableDialog
import download.DownloadDialogFragment
import download.DownloadSerializer
import forms.InputField
import languages.BackgroundColorUpdateListener
import navigation.FragmentNavigator
import payment.spay.Df_2
import payment.spay.F7_2
import payment.spay.J1_2
import payment.spay.L0_2
import payment.spay.M3_2
import payment.spay.R5_2
import payment.spay.Ra_2
import payment.spay.U2_2
import payment.spay.X3_2
import payment.spay.X6_2
import payment.spay.l2_2
import payment.spay.oc_2
import payment.spay.p5
import payment.spay.s7_2
import payment.PrimaryButtonState
import product.items.AttractionItem
import product.items.AuthorItem
import app.aigeneration.ui.ButtonItem
import product.items.PopularItem
import product.items.ReviewsItem
import product.items.TimeslotItem
import sheets.SheetController
import textfield.ClearTextAction
import textfield.DropdownToggleAction
import textfield.PasswordVisibilityAction
import widgets.ViewController

/**
 * Shared click listener; [key] selects which kind of [target] is handled and what the click does.
 */
class DispatchingClickListener(
    val target: Any,
    val key: Int
) : View.OnClickListener {

    /**
     * Nothing is returned or stored, so all the work is side effects. view may be null, and only
     * keys 10 and 15 force it with !!. A null view throws NullPointerException there, while the
     * other branches pass it on or ignore it.
     */
    override fun onClick(view: View?) {
        // Keys 0 to 28 have their own branches, and any other value, negatives included, falls to
        // the final else. A target that does not match its branch's type throws ClassCastException
        // at click time.
        when (key) {
            0 -> {
                // The booking view model's start date, end date, selected items, product and
                // summary options are passed as they are at click time. The result is shown in the
                // fragment's child fragment manager under the tag SummaryDialogFragment.
                val fragment = target as CheckoutState
                val booking = fragment.bookingHost().bookingViewModel
                android.support.v4.media.session.b_2.G(
                    booking.startDate.value,
                    booking.endDate.value,
                    booking.selectedItems.value,
                    booking.product.value,
                    booking.summaryOptions
                ).show(fragment.childFragmentManager, "SummaryDialogFragment")
            }
            1 -> {
                val action = target as ClearTextAction
                val editText = action.editText
                // With no EditText attached the click does nothing. refreshIconState runs after
                // the clear, so it sees the empty text.
                if (editText != null) {
                    editText.text?.clear()
                    action.refreshIconState()
                }
            }
            2 -> { (target as DropdownToggleAction).toggleDropdown() }
            3 -> {
                val action = target as PasswordVisibilityAction
                val editText = action.editText
                if (editText != null) {
                    // The selection end is read before the transformation method changes, because
                    // swapping the method can move the cursor. It is restored afterwards.
                    val selectionEnd = editText.selectionEnd
                    val current = action.editText
                    // Masked text, meaning a PasswordTransformationMethod is set, is shown plainly
                    // by removing the method. Any other state, including no method at all, gets
                    // masked.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        action.editText!!.transformationMethod = null
                    } else {
                        action.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, so setSelection is
                    // skipped in that case instead of being given a negative index.
                    if (selectionEnd >= 0) {
                        action.editText!!.setSelection(selectionEnd)
                    }
                    action.refreshIconState()
                }
            }
            4 -> { (target as CancelableDialog).cancel() }
            5 -> { (target as PrimaryButtonState).onClick.invoke() }
            6 -> { (target as ViewController).onActionClicked() }
            7 -> { DatePicker.a(target as androidx.appcompat.app.AlertDialog, view) }
            8 -> {
                (target as com.google.android.material.datepicker.k_2).s()
                throw NullPointerException()
            }
            9 -> { CompassViewImpl.c(target as CompassViewImpl, view) }
            10 -> {
                val activity = target as AppLanguageSettingsActivity
                val clickedView = view!!
                // The tapped view's background is animated from the activity's start highlight
                // colour to its end colour over 800 ms, interpolated in ARGB space.
                val animator = ValueAnimator.ofObject(
                    ArgbEvaluator(), activity.highlightStartColor, activity.highlightEndColor
                )
                animator.duration = 800L
                animator.addUpdateListener(BackgroundColorUpdateListener(clickedView, 0))
                animator.start()
                // The checked radio button's id is used directly as the index into
                // availableLanguages. The chosen language's code becomes the application-wide
                // locale, and a null code is passed as an empty tag string.
                val checkedId = activity.binding.languageGroup.checkedRadioButtonId
                val code = activity.languageViewModel.languageRepository.availableLanguages()[checkedId].code
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code ?: ""))
            }
            11 -> { (target as SheetController).onCloseClicked() }
            12 -> {
                val action = (target as AuthorButtonItem).action
                // kind 0 collapses the author fragment, and every other kind expands it.
                when (action.kind) {
                    0 -> action.fragment.setExpanded(false)
                    else -> action.fragment.setExpanded(true)
                }
            }
            13 -> {
                val holder = target as ProductListAdapter.ViewHolderBig
                val product = holder.product
                // A holder that has no bound product ignores the click.
                if (product != null) {
                    holder.listener.onProductClick(product)
                }
            }
            14 -> {
                val holder = target as ProductListAdapter.ViewHolderSmall
                val product = holder.product
                // Same as the big holder: with no bound product, the listener is not called.
                if (product != null) {
                    holder.listener.onProductClick(product)
                }
            }
            15 -> {
                val holder = target as SelectLangAdapter.LangViewHolder
                val check = holder.binding.languageCheck
                // The checkbox flips first, and then the row background runs the adapter's
                // highlight colours over the same 800 ms.
                check.isChecked = !check.isChecked
                val clickedView = view!!
                val adapter = holder.adapter
                val animator = ValueAnimator.ofObject(
                    ArgbEvaluator(), adapter.highlightStartColor, adapter.highlightEndColor
                )
                animator.duration = 800L
                animator.addUpdateListener(BackgroundColorUpdateListener(clickedView, 1))
                animator.start()
            }
            16 -> { (target as AlertDialog).dismiss() }
            17 -> {
                val item = target as AttractionItem
                val id = item.attraction.id
                // The cast throws ClassCastException if the click handler holds any other holder
                // type. The container view's context starts LandmarkActivity with the attraction
                // id under attractionId.
                val holder = item.clickHandler.b as ProductAdapter.HorizontalRecyclerViewHolder
                val binding = holder.binding
                val intent = Intent(binding.container.context, LandmarkActivity::class.java)
                intent.putExtra("attractionId", id)
                ContextCompat.startActivity(binding.container.context, intent, null)
            }
            18 -> {
                val item = target as PopularItem
                val id = item.product.id
                // Same route as key 17, but it opens ProductActivity with the product id under
                // productId.
                val holder = item.clickHandler.b as ProductAdapter.HorizontalRecyclerViewHolder
                val binding = holder.binding
                val intent = Intent(binding.container.context, ProductActivity::class.java)
                intent.putExtra("productId", id)
                ContextCompat.startActivity(binding.container.context, intent, null)
            }
            19 -> { (target as DownloadDialogFragment).dismiss() }
            20 -> {
                val activity = target as TourDownloadActivity
                // Title and booking id may be null, but tourStatus.current may not, since !!
                // throws on null. The booking details go into the Bundle as JSON produced by
                // DownloadSerializer's Gson.
                val title = activity.downloadViewModel().booking?.title
                val status = activity.downloadViewModel().tourStatus.current!!
                val bookingJson = DownloadSerializer.gson.toJson(activity.downloadViewModel().bookingDetails)
                val productId = activity.downloadViewModel().booking?.id
                val userId = activity.sessionViewModel().user.current?.id
                val dialog = DownloadDialogFragment()
                val args = Bundle()
                args.putString("tour_name", title)
                args.putSerializable("tour_status", status)
                args.putString("booking", bookingJson)
                args.putString("channel", null)
                // Missing product or user ids are stored as 0, so the dialog always gets an int
                // for both, and channel is always put as null.
                args.putInt("product_id", productId ?: 0)
                args.putInt("user_id", userId ?: 0)
                dialog.arguments = args
                dialog.show(activity.supportFragmentManager, "DownloadDialogFragment")
            }
            21 -> {
                // The fragment's current product is serialized with a new Gson instance and passed
                // to a fresh AuthorFragment under the key product. That fragment is then added to
                // the activity through FragmentNavigator.
                val fragment = (target as AuthorItem).handler.fragment
                val product = fragment.viewModel().product.value
                val authorFragment = AuthorFragment()
                val args = Bundle()
                args.putString("product", Gson().toJson(product))
                authorFragment.arguments = args
                FragmentNavigator.addFragment(fragment.requireActivity(), authorFragment, "AuthorFragment", 2131362556)
            }
            22 -> { (target as ButtonItem).action.perform() }
            23 -> {
                val item = target as ReviewsItem
                // Scrolling happens only when the product has reviews and a handler is set. It
                // targets index size - 1 of the adapter's current list, so with 10 items it
                // scrolls to position 9.
                if (item.product.reviewsCount > 0) {
                    val handler = item.reviewsHandler
                    if (handler != null) {
                        val fragment = handler.fragment
                        fragment.binding.productList.scrollToPosition(fragment.adapter().currentList.size - 1)
                    }
                }
            }
            24 -> {
                val item = target as TimeslotItem
                val button = view as? MaterialProgressButton
                val fragment = item.handler.fragment
                val day = item.timeslot
                val user = (fragment.requireActivity() as BaseActivity).sessionViewModel().user.current
                // Analytics use -1 for a signed-out user and 0 for a product not yet loaded. For
                // example, no user and product 42 tracks user_id -1 and product_id 42.
                val userId = user?.id ?: -1
                val productId = fragment.viewModel().product.value?.id ?: 0
                EventTracker.track(
                    fragment,
                    "final_book_button_clicked_availability",
                    mapOf("user_id" to userId, "product_id" to productId)
                )
                button?.g()
                val product = fragment.viewModel().product.value
                // Categories get the timeslot's price for their pricing category, when it has one.
                val participants = fragment.viewModel().categories.value?.map { category ->
                    val price = day.price?.get(category.pricingCategoryId)?.toDouble()
                    // For example, a category with pricingCategoryId 3 and a timeslot price map of
                    // {3: 25} becomes a copy with price 25.0. A category whose id is missing from
                    // the map, or a timeslot with no map, stays unchanged, and if categories is
                    // null, participants is null.
                    if (price != null) category.copy(price = price) else category
                }
                // Product, time, date and participants are all put into the Intent as JSON strings
                // from ProductDetailJson's Gson, and from_available is set to true.
                val intent = Intent(fragment.requireContext(), CheckoutActivity::class.java)
                val gson = ProductDetailJson.gson
                intent.putExtra("product", gson.toJson(product))
                intent.putExtra("time", gson.toJson(day.time))
                intent.putExtra("date", gson.toJson(day.date))
                intent.putExtra("participants", gson.toJson(participants))
                intent.putExtra("from_available", true)
                // onBookProduct runs before the checkout activity starts, with the same product
                // that was serialized into the intent.
                fragment.onBookProduct(product)
                button?.f()
                fragment.startActivity(intent)
            }
            // Clicking the field removes any error shown on its layout.
            25 -> { (target as InputField).inputLayout.error = null }
            26 -> {
                val viewModel = (target as J1_2).s() as oc_2
                val state = R5_2.f
                if (state.equals(state)) {
                    (viewModel.c as U2_2).b(X3_2.a)
                }
            }
            27 -> { ((target as p5).s() as Df_2).c(F7_2.a) }
            28 -> { ((target as s7_2).s() as M3_2).b(L0_2.c) }
            else -> { ((target as Ra_2).s() as l2_2).b(X6_2.a) }
        }
    }
}
