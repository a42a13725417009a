package app.product.detail

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.view.children
import com.google.gson.JsonParser
import java.util.Calendar
import java.util.Date
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.aigeneration.ui.TitleItem
import app.databinding.ExpandableReviewBinding
import app.databinding.ProductAuthorBinding
import app.databinding.StoreDetailBindingImpl
import app.timeslots.CalendarDialogFragment
import com.google.gson.JsonObject
import com.nordator.app.R
import com.nordator.app.network.data.store.response.hasTimeslots
import com.nordator.app.presentation.product.data.AudioPreviewItem
import com.nordator.app.presentation.product.data.AuthorItem
import com.nordator.app.presentation.product.data.InfoItem
import com.nordator.app.presentation.product.data.ReviewItem
import com.nordator.app.presentation.product.data.TimeslotItem
import com.nordator.app.presentation.product.data.TitleFavoriteItem
import com.nordator.app.presentation.product.data.TextItem
import com.nordator.app.presentation.screens.product.adapters.product.ProductAdapter
import com.nordator.app.presentation.screens.product.main.ProductActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.holderAt
import com.nordator.app.start.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import product.items.BookingItem
import product.items.ParticipantsItem
import stubs.backend.BackendServer
import stubs.backend.BackendState

/** A product opened as the explore tab opens it: its title and sections from the backend stand-in, its booking bar and rating row, and the book button's calendar sheet. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProductPageTest {

    @Test
    fun productPageShowsItsTitleAndSectionsAndBookingOpensTheCalendar() {
        val activity = openProduct(101)
        val root = activity.window.decorView
        val page = activity.supportFragmentManager.fragments.single() as ProductDetailFragment
        idleUntil { "Tallinn Old Town audio walk" in ScreenTexts.collect(root) && page.viewModel.categories.value != null }

        idleUntil { "About" in ScreenTexts.collect(root) }
        // Each rebuild (one per observed value) makes the whole page anew: the About section holds the product's description once.
        val rows = (root.findViewById<RecyclerView>(R.id.view_8_69c).adapter as ProductAdapter).currentList
        val about = rows.filterIsInstance<TitleItem>().single { it.title == "About" }
        assertEquals("Walk from the Town Hall Square up to Toompea with stories at every corner.", (about.items.single() as TextItem).text)

        page.onCalendarClick()
        idleUntil { page.childFragmentManager.findFragmentByTag("CalendarDialogFragment") != null }
        val sheet = page.childFragmentManager.findFragmentByTag("CalendarDialogFragment") as DialogFragment
        assertTrue(sheet is CalendarDialogFragment)
        // A day's price or status icon shows, taller than a pixel (the icon has no height of its own).
        val icons = { ArrayList<View>().also { collectIcons(sheet.dialog!!.window!!.decorView, it) } }
        idleUntil { icons().isNotEmpty() && !sheet.dialog!!.window!!.decorView.isLayoutRequested }
        assertTrue(icons().joinToString { "${it.height}" }, icons().isNotEmpty() && icons().all { it.height > 8 })
    }

    private fun collectIcons(view: View, into: MutableList<View>) {
        if (view.id == R.id.dayIcon && (view as android.widget.ImageView).drawable is app.event.coroutines.TextIcon) into.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collectIcons(view.getChildAt(i), into)
    }

    @Test
    fun aTicketProductListsWhatIsIncludedOnce() {
        // Toompea Castle entrance: a ticket whose one inclusion is "Entrance" (the page adds the ticket's own list to the product's).
        val activity = openProduct(102)
        val list = activity.window.decorView.findViewById<RecyclerView>(R.id.view_8_69c)
        val included = { (list.adapter as ProductAdapter?)?.currentList?.filterIsInstance<TitleItem>()?.singleOrNull { it.title == activity.getString(R.string.review_hidden_category) } }
        idleUntil { included() != null }
        assertEquals(listOf("Entrance"), included()!!.items.map { (it as InfoItem).title })
    }

    @Test
    fun anAvailableTicketWithoutReviewsOffersBookingAndShowsNoRating() {
        val activity = openProduct(102)
        val root = activity.window.decorView
        idleUntil { "Toompea Castle entrance" in ScreenTexts.collect(root) }
        val texts = ScreenTexts.collect(root)
        // The bar's label follows the product's tickets; the rating row hides with no rating (no "0.0", "0 ratings").
        assertTrue(texts.toString(), activity.getString(R.string.store_book) in texts)
        assertFalse(texts.toString(), "0.0" in texts || activity.resources.getQuantityString(R.plurals.ratings_count, 0, 0) in texts)
        // The Experience row names the product's type: a ticket alone (not "Tour and ticket", a tour it has not).
        val list = root.findViewById<RecyclerView>(R.id.view_8_69c)
        val experience = { (list.adapter as ProductAdapter?)?.currentList?.filterIsInstance<TitleItem>()?.singleOrNull { it.title == activity.getString(R.string.experience_label) } }
        idleUntil { experience() != null }
        assertEquals("This Ticket is a shared Ticket", (experience()!!.items.single() as TextItem).text)
    }

    @Test
    fun tappingTheRatingUnderTheTitleScrollsToTheReviews() {
        // The page's last rebuild (its slots loaded) comes before the tap, so the last row scrolled to stays the last.
        val (activity, list) = openSettledProduct(101)
        val page = activity.supportFragmentManager.fragments.single() as ProductDetailFragment
        idleUntil { list.findViewHolderForAdapterPosition(2) is ProductAdapter.ReviewsViewHolder && page.viewModel.categories.value != null }
        (list.findViewHolderForAdapterPosition(2) as ProductAdapter.ReviewsViewHolder).binding.priceContainer.performClick()
        idleUntil { (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == list.adapter!!.itemCount - 1 }
        // The click handler's case 23 scrolls to the page's last row, the reviews; it opens no calendar.
        assertEquals(list.adapter!!.itemCount - 1, (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
        assertNull(page.childFragmentManager.findFragmentByTag("CalendarDialogFragment"))
    }

    /**
     * Each of the page's rows (rating, info, free slot, author, review) shows its texts apart: views left unconstrained
     * in a ConstraintLayout would all lie at the row's top-left.
     * The page's frame (`store_detail` and `toolbar`): the back button and the star stand apart, and the list below
     * the toolbar. The page's title row and a section's title (`kek_row_with_favorite`, `kek_cell_progress`): the star
     * and the arrow stand at the end of the title's line.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theRowsShowTheirTextsApart() {
        // Product 103: a ticket with time slots (made daily here) and a review.
        everyDay(103)
        val activity = openProduct(103)
        val list = activity.window.decorView.findViewById<RecyclerView>(R.id.view_8_69c)
        val adapter = { list.adapter as ProductAdapter? }
        idleUntil { adapter()?.currentList.orEmpty().let { rows -> rows.any { it is TimeslotItem } && rows.any { it is ReviewItem } } }
        val root = activity.window.decorView
        val place = { view: View -> Rect().also { view.getGlobalVisibleRect(it) } }
        val back = place(root.findViewById(R.id.view_4_419))
        val star = place(root.findViewById(R.id.view_5_41d))
        assertFalse("$back over $star", Rect.intersects(back, star))
        val toolbar = place(root.findViewById(R.id.toolbar))
        assertTrue("${place(list)} under $toolbar", list.isShown && place(list).top >= toolbar.bottom && toolbar.height() > 0)
        val atLineEnd = { text: View, icon: View ->
            val (line, end) = place(text) to place(icon)
            assertTrue("$end beside $line", !end.isEmpty && end.left >= line.right && end.top < line.bottom && end.bottom > line.top)
        }
        val title = holderAt(list, adapter()!!.currentList.indexOfFirst { it is TitleFavoriteItem }) as ProductAdapter.TitleFavoriteViewHolder
        atLineEnd(title.binding.titleView, title.binding.iconView)
        val section = holderAt(list, adapter()!!.currentList.indexOfFirst { it is TitleItem && it.title == activity.getString(R.string.details) }) as ProductAdapter.TitleViewHolder
        atLineEnd(section.binding.labelView, section.binding.iconView)
        // The details section opened as its title's tap opens it: its rows hold a title and a description.
        val details = adapter()!!.currentList.indexOfFirst { it is TitleItem && it.title == activity.getString(R.string.details) }
        adapter()!!.submitList(adapter()!!.toggleItemExpanded(details))
        idleUntil { adapter()!!.currentList.any { it is InfoItem && it.desc.isNotEmpty() } }
        val rowKinds = setOf("ReviewsViewHolder", "InfoViewHolder", "TimeslotViewHolder", "AuthorViewHolder", "CommitViewHolder")
        val seen = mutableSetOf<String>()
        val overlaps = (0 until adapter()!!.itemCount).flatMap { position ->
            val holder = holderAt(list, position)
            val kind = holder.javaClass.simpleName.takeIf { it in rowKinds } ?: return@flatMap emptyList()
            val texts = ScreenTexts.shownTexts(holder.itemView)
            if (texts.size > 1) seen += kind
            ScreenTexts.overlaps(texts).map { "$kind: $it" }
        }
        assertEquals("rows seen: $seen", emptyList<String>(), overlaps)
        assertEquals(rowKinds, seen)
    }

    /**
     * A tour's audio preview row (`kek_item_product_host`): the author's avatar, the author's line and the player's
     * controls stand apart, and the controls' play button plays the preview the page prepared.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theAudioPreviewRowShowsItsViewsApartAndItsPlayButtonPlaysThePreview() {
        val activity = openProduct(101)
        val page = activity.supportFragmentManager.fragments.single() as ProductDetailFragment
        val list = activity.window.decorView.findViewById<RecyclerView>(R.id.view_8_69c)
        val position = { (list.adapter as ProductAdapter?)?.currentList.orEmpty().indexOfFirst { it is AudioPreviewItem } }
        idleUntil { position() >= 0 }
        val row = (holderAt(list, position()) as ProductAdapter.AudioPreviewViewHolder).binding as ProductAuthorBinding
        val places = listOf(row.authorBlock.root, row.titleView, row.playerControls).map { view -> Rect().also { view.getGlobalVisibleRect(it) } }
        assertTrue(places.toString(), places.none { it.isEmpty } && places.none { a -> places.any { b -> a !== b && Rect.intersects(a, b) } })
        row.playerControls.findViewById<View>(androidx.media3.ui.R.id.exo_play_pause).performClick()
        val player = page.viewModel.player!!
        assertTrue(player.playWhenReady && player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("audio/preview-101.mp3"))
    }

    /** Turned (the activity made again), the page's preview row still plays the preview: the new view's player has its media. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun turnedThePagesPreviewPlayButtonStillPlaysThePreview() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductActivity::class.java).putExtra("productId", 101)
        val controller = Robolectric.buildActivity(ProductActivity::class.java, intent).setup()
        idleUntil { (controller.get().supportFragmentManager.fragments.single() as ProductDetailFragment).viewModel.player?.currentMediaItem != null }
        val activity = controller.recreate().get()
        val page = activity.supportFragmentManager.fragments.single() as ProductDetailFragment
        val list = activity.window.decorView.findViewById<RecyclerView>(R.id.view_8_69c)
        val position = { (list.adapter as ProductAdapter?)?.currentList.orEmpty().indexOfFirst { it is AudioPreviewItem } }
        idleUntil { position() >= 0 }
        val row = (holderAt(list, position()) as ProductAdapter.AudioPreviewViewHolder).binding as ProductAuthorBinding
        row.playerControls.findViewById<View>(androidx.media3.ui.R.id.exo_play_pause).performClick()
        val player = page.viewModel.player!!
        assertTrue(player.playWhenReady && player.currentMediaItem?.localConfiguration?.uri.toString().endsWith("audio/preview-101.mp3"))
    }

    /** A product the catalog lacks: the page's notice for it (`available_layout`) shows under the toolbar, clear of the back button. */
    @Test
    fun aMissingProductsNoticeStandsUnderTheToolbar() {
        val activity = openProduct(999)
        val root = activity.window.decorView
        val page = activity.supportFragmentManager.fragments.single() as ProductDetailFragment
        val arrow = DataBindingUtil.findBinding<StoreDetailBindingImpl>(page.requireView())!!.toolbarBinding2.toggleButton
        val back = root.findViewById<View>(R.id.view_4_419)
        idleUntil { arrow.isShown && back.width > 0 && !root.isLayoutRequested }
        val place = { view: View -> Rect().also { view.getGlobalVisibleRect(it) } }
        assertTrue(arrow.isShown)
        assertTrue("${place(arrow)} over ${place(back)}", place(arrow).top >= place(root.findViewById(R.id.toolbar)).bottom)
    }

    /**
     * The booking panel and the participants row (BookingItem, ParticipantsItem), which the adapter binds in no holder,
     * show no text and no button, also when scrolled to again: no free slot's or button row's holder stands in for them.
     */
    @Test
    fun theRowsTheAdapterBindsNothingInShowNoTextOrButton() {
        // Product 102: a ticket with time slots, made daily here (it has none on Mondays, the page showing today's).
        everyDay(102)
        val activity = openProduct(102)
        val list = activity.window.decorView.findViewById<RecyclerView>(R.id.view_8_69c)
        val rows = { (list.adapter as ProductAdapter?)?.currentList.orEmpty() }
        idleUntil { rows().any { it is TimeslotItem } && rows().any { it is ParticipantsItem } }
        fun buttons(view: View): Boolean = view.isShown && (view.isClickable || view is ViewGroup && (0 until view.childCount).any { buttons(view.getChildAt(it)) })
        // Row by row down the page, twice, as a reader scrolls it: on the way down again a holder scrolled off above may come back to the panel.
        val shown = (rows().indices + rows().indices).mapNotNull { position ->
            val row = holderAt(list, position).itemView
            (ScreenTexts.shownTexts(row).map { it.first } + listOf("button").filter { buttons(row) }).takeIf { rows()[position] is BookingItem || rows()[position] is ParticipantsItem }
        }
        assertEquals(List(4) { emptyList<String>() }, shown)
    }

    /**
     * A section's title tapped open shows its rows and its open arrow: the title row is the same item in the new list, so it
     * is not bound again: the click flips the arrow with the section.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aSectionTappedOpenShowsItsOpenArrow() {
        val (activity, list) = openSettledProduct(101)
        val rows = { (list.adapter as ProductAdapter?)?.currentList.orEmpty() }
        val details = rows().indexOfFirst { it is TitleItem && it.title == activity.getString(R.string.details) }
        val title = holderAt(list, details) as ProductAdapter.TitleViewHolder
        title.binding.contentLayout.performClick()
        idleUntil { rows().any { it is InfoItem && it.desc.isNotEmpty() } }
        val arrow = { id: Int -> (ContextCompat.getDrawable(activity, id) as GradientDrawable).color?.defaultColor }
        assertTrue(rows().any { it is InfoItem && it.desc.isNotEmpty() })
        assertEquals(arrow(R.drawable.vector_arrow_dropdown_off), (title.binding.iconView.drawable as GradientDrawable).color?.defaultColor)
    }

    /** Details opened, then the star tapped (the page is built again, its product saved): Details stays open, with its open arrow. */
    @Test
    fun anOpenSectionStaysOpenWhenTheStarRebuildsThePage() {
        val (activity, list) = openSettledProduct(101)
        val rows = { (list.adapter as ProductAdapter?)?.currentList.orEmpty() }
        val details = rows().indexOfFirst { it is TitleItem && it.title == activity.getString(R.string.details) }
        (holderAt(list, details) as ProductAdapter.TitleViewHolder).binding.contentLayout.performClick()
        idleUntil { rows().any { it is InfoItem && it.desc.isNotEmpty() } }
        val open = rows()
        (holderAt(list, open.indexOfFirst { it is TitleFavoriteItem }) as ProductAdapter.TitleFavoriteViewHolder).binding.iconView.performClick()
        val page = activity.supportFragmentManager.fragments.single() as ProductDetailFragment
        idleUntil { page.viewModel.favorite.value == true && rows() !== open }
        assertTrue(rows().any { it is InfoItem && it.desc.isNotEmpty() })
        // Built with the day's slots loaded, the page of a product without time slots lists none.
        assertFalse(rows().any { it is TimeslotItem })
    }

    /** A product guided in Russian says so in the page's language: "Guided in Russian", not the language's own name. */
    @Test
    fun theGuideLanguageRowNamesTheLanguageInEnglish() {
        val list = openProduct(103).window.decorView.findViewById<RecyclerView>(R.id.view_8_69c)
        val guided = { (list.adapter as ProductAdapter?)?.currentList.orEmpty().filterIsInstance<InfoItem>().firstNotNullOfOrNull { it.title?.takeIf { t -> t.startsWith("Guided in") } } }
        idleUntil { guided() != null }
        assertEquals("Guided in Russian", guided())
    }

    /** A duration from one hour to an hour and a half reads "1 - 1.5 hours": the hours rounded up pick the plural. */
    @Test
    fun aDurationEndingInAFractionOfAnHourReadsHours() {
        val product = BackendState::class.java.getDeclaredMethod("product", Int::class.javaObjectType).apply { isAccessible = true }
            .invoke(BackendServer.startForApp().state, 101) as JsonObject
        product.addProperty("durationMin", 60)
        product.addProperty("durationMax", 90)
        val list = openProduct(101).window.decorView.findViewById<RecyclerView>(R.id.view_8_69c)
        val duration = { (list.adapter as ProductAdapter?)?.currentList.orEmpty().filterIsInstance<InfoItem>().firstNotNullOfOrNull { it.title?.takeIf { t -> t.startsWith("1 - ") } } }
        idleUntil { duration() != null }
        assertEquals("1 - 1.5 hours", duration())
    }

    /**
     * The preview played after the author's page and back stops as the page is left: the page's view, made again, keeps the
     * player its rows' controls drive, which the page's stop reaches.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun thePreviewPlayedAfterTheAuthorsPageStopsWhenThePageIsLeft() {
        val (activity, list) = openSettledProduct(101)
        val position = { kind: Class<*> -> (list.adapter as ProductAdapter).currentList.indexOfFirst { kind.isInstance(it) } }
        holderAt(list, position(AuthorItem::class.java)).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.popBackStackImmediate()
        val shown = activity.window.decorView.findViewById<RecyclerView>(R.id.view_8_69c)
        val controls = ((holderAt(shown, position(AudioPreviewItem::class.java)) as ProductAdapter.AudioPreviewViewHolder).binding as ProductAuthorBinding).playerControls
        controls.findViewById<View>(androidx.media3.ui.R.id.exo_play_pause).performClick()
        assertTrue(controls.player!!.playWhenReady)
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnStop(activity) }
        assertFalse(controls.player!!.playWhenReady)
    }

    /**
     * Product 102's Book now sheet: a day two days ahead tapped, the page made again (a turn), then Confirm: the page keeps the
     * tapped day and its slot row hands it on to the time slot screen.
     */
    @Test
    fun aDayTappedOnTheBookSheetIsHandedOnAfterATurn() {
        grantManifestPermissions()
        // Made daily here: the page's slot row is today's, and 102 has none on Mondays (the device's day).
        everyDay(102)
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductActivity::class.java).putExtra("productId", 102)
        val controller = Robolectric.buildActivity(ProductActivity::class.java, intent).setup()
        fun page() = controller.get().supportFragmentManager.fragments.single() as ProductDetailFragment
        idleUntil { page().viewModel.categories.value != null && page().viewModel.timeslots.value != null }
        DataBindingUtil.findBinding<StoreDetailBindingImpl>(page().requireView())!!.buyButton.performClick()
        val target = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        fun Any?.sameDay() = (this as? Date)?.let { Calendar.getInstance().apply { time = it } }?.let { it[Calendar.YEAR] == target[Calendar.YEAR] && it[Calendar.DAY_OF_YEAR] == target[Calendar.DAY_OF_YEAR] } == true
        fun sheet() = page().childFragmentManager.findFragmentByTag("CalendarDialogFragment") as? CalendarDialogFragment
        // The day's cell in its own month's grid (a neighbour month's grid shows it too, greyed).
        fun grid(): AdapterView<*>? = sheet()?.dialog?.window?.decorView?.let { generateSequence(listOf(it)) { l -> l.flatMap { v -> (v as? ViewGroup)?.children.orEmpty() }.ifEmpty { null } }.flatten() }
            ?.filterIsInstance<AdapterView<*>>()?.firstOrNull { g -> g.onItemClickListener != null && g.childCount == g.count && g.count > 14 &&
                (0 until g.count).any { g.getItemAtPosition(it).sameDay() } && Calendar.getInstance().apply { time = g.getItemAtPosition(14) as Date }[Calendar.MONTH] == target[Calendar.MONTH] }
        idleUntil { grid() != null }
        val g = grid()!!
        val at = (0 until g.count).first { g.getItemAtPosition(it).sameDay() }
        g.performItemClick(g.getChildAt(at), at, g.getItemIdAtPosition(at))
        controller.recreate()
        idleUntil { sheet()?.dialog?.window != null }
        assertTrue(ScreenTexts.clickText(sheet()!!.dialog!!.window!!.decorView, "Confirm"))
        shadowOf(Looper.getMainLooper()).idle()
        val list = controller.get().window.decorView.findViewById<RecyclerView>(R.id.view_8_69c)
        val rows = { (list.adapter as ProductAdapter?)?.currentList.orEmpty() }
        idleUntil { rows().any { it is TimeslotItem } }
        (holderAt(list, rows().indexOfFirst { it is TimeslotItem }) as ProductAdapter.TimeslotViewHolder).binding.progressButton.performClick()
        val date = shadowOf(controller.get()).nextStartedActivity.getStringExtra("date")
        assertEquals(target[Calendar.DAY_OF_MONTH], JsonParser.parseString(date).takeIf { it.isJsonObject }?.asJsonObject?.get("dayOfMonth")?.asInt)
    }

    @Test
    fun aReviewDatedByItsDayAloneShowsItsDate() {
        // Mari's review of product 101, dated in the backend stand-in's catalog by its day without a time.
        reviewsOf(101).single { it.get("name").asString == "Mari" }.addProperty("date", "2025-06-01")
        val activity = openProduct(101)
        val list = activity.window.decorView.findViewById<RecyclerView>(R.id.view_8_69c)
        val at = { (list.adapter as ProductAdapter?)?.currentList.orEmpty().indexOfFirst { it is ReviewItem && it.review.name == "Mari" } }
        idleUntil { at() >= 0 }
        // The row is made and bound at once, so a list that the page hands again meanwhile can't move it.
        val adapter = list.adapter as ProductAdapter
        val row = adapter.createViewHolder(list, adapter.getItemViewType(at())) as ProductAdapter.CommitViewHolder
        adapter.bindViewHolder(row, at())
        row.binding.executePendingBindings()
        assertEquals("Jun 1, 2025", (row.binding as ExpandableReviewBinding).mboundView3.text.toString())
    }

    /** Product [id]'s reviews in the backend stand-in's catalog. */
    @Suppress("UNCHECKED_CAST")
    private fun reviewsOf(id: Int) = BackendState::class.java.getDeclaredMethod("allReviews", Int::class.javaPrimitiveType).apply { isAccessible = true }
        .invoke(BackendServer.startForApp().state, id) as List<JsonObject>

    /** Product [id]'s slots on every day of the week in the backend stand-in's catalog. */
    private fun everyDay(id: Int) = (BackendState::class.java.getDeclaredMethod("product", Int::class.javaObjectType).apply { isAccessible = true }
        .invoke(BackendServer.startForApp().state, id) as JsonObject).getAsJsonObject("schedule").add("weekdays", JsonParser.parseString("[1,2,3,4,5,6,7]"))

    /** The product's page once its last rebuild is done: the one after its slots load (the product, then its categories, then its slots). */
    private fun openSettledProduct(productId: Int): Pair<ProductActivity, RecyclerView> {
        val activity = openProduct(productId)
        val page = activity.supportFragmentManager.fragments.single() as ProductDetailFragment
        val list = activity.window.decorView.findViewById<RecyclerView>(R.id.view_8_69c)
        val rows = { (list.adapter as ProductAdapter?)?.currentList.orEmpty() }
        idleUntil { page.viewModel.timeslots.value?.let { slots -> slots.none { it.capacity > 0 } || !page.viewModel.product.value.hasTimeslots || rows().any { it is TimeslotItem } } == true }
        return activity to list
    }

    /** The product's page, opened as the explore tab opens it, on the backend stand-in. */
    private fun openProduct(productId: Int): ProductActivity {
        grantManifestPermissions()
        BackendServer.startForApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductActivity::class.java).putExtra("productId", productId)
        return Robolectric.buildActivity(ProductActivity::class.java, intent).setup().get()
    }
}
