package com.nordator.app.presentation.screens.main.favorites

import android.content.Intent
import android.view.View
import app.product.detail.ProductDetailFragment
import app.repository.StoreRepository
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.common.ToursAdapter
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.screens.product.main.ProductActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The favourites tab of the main screen lists the saved tours; a row's favourite button takes its tour out; the product page's star saves its product there, and on a saved product's page takes it out. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FavoritesTabTest {
    @Test
    fun theTabListsTheSavedToursAndARowRemovesItsTour() {
        BackendServer.startForApp()
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        val repository = app.getKoin().get<StoreRepository>()
        runBlocking(Dispatchers.IO) { listOf(101, 102).forEach { repository.insertProducts(ProductFull(id = it, title = "Saved $it")) } }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nested_orders
        // The tab's refresh fetches each saved product again: the rows take the store's titles. The list's height holds one
        // row on the test's screen, so the second row is never laid out; its title is checked in the adapter.
        idleUntil { "Tallinn Old Town audio walk" in favoritesTexts(main) }
        val tab = main.supportFragmentManager.findFragmentByTag("nested_orders") as HomeFavoritesFragment
        assertEquals(listOf("Tallinn Old Town audio walk", "Toompea Castle entrance"), tab.toursAdapter.items.map { it.title })
        // The row's action button (InventoryItemBinding.actionButton) shows a word: no binding sets its text.
        assertEquals("Open", (tab.binding!!.listView.findViewHolderForAdapterPosition(0) as ToursAdapter.ViewHolder).binding.actionButton.text.toString())
        // The row's favourite button (InventoryItemBinding.favoriteButton, R.id.calendar_month).
        tab.binding!!.listView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.calendar_month).performClick()
        // The list binds its rows again on its next layout (notifyDataSetChanged asks for one).
        idleUntil { tab.toursAdapter.itemCount == 1 && !tab.binding!!.listView.isLayoutRequested }
        // The row left is bound again with the other product (stored or refreshed), not the one taken out.
        val left = favoritesTexts(main)
        assertFalse(left.toString(), left.contains("Tallinn Old Town audio walk") || left.contains("Saved 101"))
    }

    @Test
    fun theProductPagesStarSavesItsProductForTheTab() {
        BackendServer.startForApp()
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        val page = Robolectric.buildActivity(ProductActivity::class.java, Intent(app, ProductActivity::class.java).putExtra("productId", 101)).setup().get()
        idleUntil { "Tallinn Old Town audio walk" in ScreenTexts.collect(page.window.decorView) }
        // The title row's star (ProductAdapter.TitleFavoriteViewHolder's iconView).
        page.window.decorView.findViewById<View>(R.id.icon_489).performClick()
        idleUntil { (page.supportFragmentManager.fragments.single() as ProductDetailFragment).viewModel.favorite.value == true }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nested_orders
        idleUntil { "Tallinn Old Town audio walk" in favoritesTexts(main) }
        // Its row shows the title above the price: item_tour's views join ProductCardBinding's by data binding's order.
        val row = favoritesTexts(main)
        assertTrue(row.toString(), row.indexOf("Tallinn Old Town audio walk") in 0 until row.indexOf("\$13.2"))
        // Both the binding's label and the adapter's ticket status show (each in a view of its own).
        assertTrue(row.toString(), row.containsAll(listOf("Tour", "Ticket available")))

        // Opened again (the tab's row), the page shows its product saved, and the star takes it out of the tab.
        val again = Robolectric.buildActivity(ProductActivity::class.java, Intent(app, ProductActivity::class.java).putExtra("productId", 101)).setup().get()
        val detail = again.supportFragmentManager.fragments.single() as ProductDetailFragment
        idleUntil { detail.viewModel.product.value != null && detail.viewModel.favorite.value == true }
        assertEquals(true, detail.viewModel.favorite.value)
        again.window.decorView.findViewById<View>(R.id.icon_489).performClick()
        idleUntil { detail.viewModel.favorite.value == false }
        val saved = runBlocking(Dispatchers.IO) { app.getKoin().get<StoreRepository>().getFavoriteCount() }
        assertEquals(0, (saved as app.billing.Success).value)
    }

    /** The favourites tab's texts (the explore tab's product rows show the same titles). */
    private fun favoritesTexts(main: MainActivity): List<String> =
        main.supportFragmentManager.findFragmentByTag("nested_orders")?.view?.let { ScreenTexts.collect(it) } ?: emptyList()
}
