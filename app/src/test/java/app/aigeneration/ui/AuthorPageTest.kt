package app.aigeneration.ui

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ExpandableReviewBinding
import app.helpers.AllListBottomSheets
import app.product.detail.ProductDetailFragment
import com.nordator.app.R
import com.nordator.app.presentation.author.AuthorAdapter
import com.nordator.app.presentation.product.data.AuthorItem
import com.nordator.app.presentation.screens.product.adapters.product.ProductAdapter
import com.nordator.app.presentation.screens.product.main.ProductActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.holderAt
import com.nordator.app.start.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import util.CursorUtil
import stubs.backend.BackendServer

/** The product page's author row opens the author's page, which lists the author's tours and reviews from the backend stand-in. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AuthorPageTest {

    @Test
    fun authorRowOpensTheAuthorPageWithTheAuthorsToursAndTheFullList() {
        grantManifestPermissions()
        BackendServer.startForApp()
        // The page lists all the author's tours, whatever the user's tour languages (stored under "lang"; the page's loader sends none).
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("lang", "en").commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductActivity::class.java).putExtra("productId", 101)
        val activity = Robolectric.buildActivity(ProductActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.single() as ProductDetailFragment
        val list = activity.window.decorView.findViewById<RecyclerView>(R.id.view_8_69c)
        idleUntil { (list.adapter as ProductAdapter).currentList.any { it is AuthorItem } }

        // The page's list lays out the rows of its first screen only; the author row comes further down, so it is made and tapped as the list would.
        val adapter = list.adapter as ProductAdapter
        val position = adapter.currentList.indexOfFirst { it is AuthorItem }
        val holder = adapter.createViewHolder(page.requireView() as ViewGroup, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        (page.requireView() as ViewGroup).addView(holder.itemView)
        holder.itemView.performClick()

        val root = activity.window.decorView
        idleUntil { "Who holds the tour: Anna Tamm" in ScreenTexts.collect(root) }
        val author = activity.supportFragmentManager.findFragmentByTag("AuthorFragment") as AuthorFragment
        val rows = (author.binding.pageList.adapter as AuthorAdapter).items
        assertEquals(3, rows.filterIsInstance<ProductItem>().size)
        // A tour row's title, price and kind stand one under another.
        val tourHolder = holderAt(author.binding.pageList, rows.indexOfFirst { it is ProductItem }) as AuthorAdapter.ProductItemViewHolder
        val tour = ScreenTexts.shownTexts(tourHolder.itemView)
        assertTrue(tour.toString(), tour.size >= 3)
        assertEquals(emptyList<String>(), ScreenTexts.overlaps(tour))
        // Its picture is the tour's preview image (the list's `preview`, which the row's binding loads).
        idleUntil { tourHolder.binding.previewImage.drawable != null }
        assertTrue(tourHolder.binding.previewImage.drawable != null)

        // Five tours: the first three show, and "show all" (its word is the layout's: the page hands none) lists them all in the sheet.
        val showAll = holderAt(author.binding.pageList, rows.indexOfFirst { it is ButtonItem }) as AuthorAdapter.ButtonItemViewHolder
        assertEquals("Show all", showAll.binding.actionButton.text.toString())
        rows.filterIsInstance<ButtonItem>().first().listener.onClick(root)
        val sheet = { author.childFragmentManager.findFragmentByTag("AllListBottomSheet") as? AllListBottomSheet }
        idleUntil { sheet()?.view != null && sheet()!!.binding.recyclerView.adapter?.itemCount == 5 }
        assertEquals(5, (sheet()!!.binding.recyclerView.adapter as AuthorAdapter).items.filterIsInstance<ProductItem>().size)
        // A tour row that the list binds again (recycled) shows the tour it is bound to now.
        val sheetList = sheet()!!.binding.recyclerView
        val sheetAdapter = sheetList.adapter as AuthorAdapter
        val tourRow = sheetAdapter.createViewHolder(sheetList, sheetAdapter.getItemViewType(0)) as AuthorAdapter.ProductItemViewHolder
        sheetAdapter.bindViewHolder(tourRow, 0)
        tourRow.binding.executePendingBindings()
        sheetAdapter.bindViewHolder(tourRow, 1)
        tourRow.binding.executePendingBindings()
        assertEquals((sheetAdapter.items[1] as ProductItem).product.title, tourRow.binding.dateView.text.toString())
        // So does a title row: the page's two ("Who holds the tour: ..." and the tours' title) share one kind of row.
        val titles = rows.indices.filter { rows[it] is TitleItem }
        val titleAdapter = author.binding.pageList.adapter as AuthorAdapter
        val titleRow = titleAdapter.createViewHolder(author.binding.pageList, titleAdapter.getItemViewType(titles[0])) as AuthorAdapter.TitleItemViewHolder
        titles.forEach { titleAdapter.bindViewHolder(titleRow, it); titleRow.binding.executePendingBindings() }
        assertEquals((rows[titles.last()] as TitleItem).title, titleRow.binding.titleView.text.toString())
        sheet()!!.dismissNow()

        // The author's rating row (`checked`: its photo row hidden) shows the ratings' count once.
        val ratingRow = holderAt(author.binding.pageList, rows.indexOfFirst { it is RatingItem }) as AuthorAdapter.RatingItemViewHolder
        ratingRow.binding.executePendingBindings()
        assertEquals(listOf("4 ratings"), ScreenTexts.shownTexts(ratingRow.itemView).map { it.first }.filter { "rating" in it })

        // Four reviews of the author's tours: three show, and the reviews' "show all" lists the four under their count.
        assertEquals(3, rows.filterIsInstance<ReviewItem>().size)
        // A review row shows the reviewer's name and the date where the product page's comment row (same binding) shows them.
        val pageAdapter = author.binding.pageList.adapter as AuthorAdapter
        val at = rows.indexOfFirst { it is ReviewItem }
        val reviewRow = pageAdapter.createViewHolder(author.binding.pageList, pageAdapter.getItemViewType(at)) as AuthorAdapter.ReviewItemViewHolder
        pageAdapter.bindViewHolder(reviewRow, at)
        reviewRow.binding.executePendingBindings()
        val review = (rows[at] as ReviewItem).review
        assertEquals(review.user?.firstName, (reviewRow.binding as ExpandableReviewBinding).mboundView2.text.toString())
        assertEquals(review.dateFormatted, (reviewRow.binding as ExpandableReviewBinding).mboundView3.text.toString())
        // A review that the answer gives without its `creation_ts` (Gson leaves it null) shows no date: the row binds.
        review.creationTs = null
        pageAdapter.bindViewHolder(reviewRow, at)
        reviewRow.binding.executePendingBindings()
        assertEquals("", (reviewRow.binding as ExpandableReviewBinding).mboundView3.text.toString())
        // One whose `creation_ts` is a date without a time shows that date.
        review.creationTs = "2025-06-01"
        pageAdapter.bindViewHolder(reviewRow, at)
        reviewRow.binding.executePendingBindings()
        assertEquals("Jun 1, 2025", (reviewRow.binding as ExpandableReviewBinding).mboundView3.text.toString())
        rows.filterIsInstance<ButtonItem>().last().listener.onClick(root)
        idleUntil { sheet()?.view != null }
        assertEquals("4 reviews", sheet()!!.binding.titleView.text.toString())
        assertEquals(4, (sheet()!!.binding.recyclerView.adapter as AuthorAdapter).items.filterIsInstance<ReviewItem>().size)
    }

    /** A page of several rows appended to the list is reported as that many inserted rows. */
    @Test
    fun aPageOfSeveralRowsIsReportedAsThatManyInsertedRows() {
        val adapter = AuthorAdapter()
        val inserted = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
        })
        adapter.setItems(arrayListOf(TitleItem("Tours")))
        adapter.setItems(arrayListOf(TitleItem("Reviews"), TitleItem("More")))
        assertEquals(listOf(0 to 1, 1 to 2), inserted)
    }

    @Test
    fun theAllToursSheetListsEachTourOnceAfterTheScreenTurns() {
        grantManifestPermissions()
        BackendServer.startForApp()
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("lang", "en,ru,de").commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductActivity::class.java).putExtra("productId", 101)
        val controller = Robolectric.buildActivity(ProductActivity::class.java, intent).setup()
        AllListBottomSheets.newInstance(false, null, null, null, "anna").show(controller.get().supportFragmentManager, "AllListBottomSheet")
        val sheet = { controller.get().supportFragmentManager.findFragmentByTag("AllListBottomSheet") as? AllListBottomSheet }
        idleUntil { sheet()?.view != null && sheet()!!.binding.recyclerView.adapter?.itemCount == 5 }
        // The sheet's view model outlives the turn; its busy flag clears when the page asked again has come.
        sheet()!!.viewModel.isBusy.value = true
        controller.recreate()
        idleUntil { sheet()?.view != null && sheet()!!.viewModel.isBusy.value == false }
        shadowOf(Looper.getMainLooper()).idle()
        val tours = (sheet()!!.binding.recyclerView.adapter as AuthorAdapter).items.filterIsInstance<ProductItem>().map { it.product.id }
        assertEquals(5, tours.size)
        assertEquals(tours.distinct(), tours)
    }

    @Test
    fun aLoadErrorAlreadyShownIsNotShownAgainWhenTheScreenTurns() {
        grantManifestPermissions()
        val backend = BackendServer.startForApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductActivity::class.java).putExtra("productId", 101)
        val controller = Robolectric.buildActivity(ProductActivity::class.java, intent).setup()
        idleUntil { controller.get().supportFragmentManager.fragments.any { it is ProductDetailFragment } }
        // The network is down as the author's page opens: its error shows, and the user closes it.
        backend.stop()
        val author = AuthorFragment().apply { arguments = bundleOf("product" to """{"id":101,"author":{"nickname":"anna"}}""") }
        CursorUtil.showFragment(controller.get(), author, "AuthorFragment", R.id.frameContainer)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        // Back again, the screen turns: the page loads, and the error closed before does not come back.
        backend.start()
        BackendServer.startForApp()
        controller.recreate()
        val turned = { controller.get().supportFragmentManager.findFragmentByTag("AuthorFragment") as AuthorFragment }
        idleUntil { turned().binding.pageList.adapter != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.toString() })
    }

    @Test
    fun anUnknownAuthorShowsTheBackendsErrorAndNoTours() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductActivity::class.java).putExtra("productId", 101)
        val activity = Robolectric.buildActivity(ProductActivity::class.java, intent).setup().get()
        val author = AuthorFragment().apply { arguments = bundleOf("product" to """{"id":101,"author":{"nickname":"nobody"}}""") }
        CursorUtil.showFragment(activity, author, "AuthorFragment", R.id.frameContainer)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertEquals(null, author.binding.pageList.adapter)
    }
}
