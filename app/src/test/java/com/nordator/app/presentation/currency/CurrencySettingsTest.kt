package com.nordator.app.presentation.currency

import androidx.paging.PagingSource
import app.city.ui2.StoreProductsSource
import app.city.ui2.StoreSearchQueryViewModel
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The currency chosen from the profile tab is kept, and the catalog asks its prices in it. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CurrencySettingsTest {

    @Test
    fun theCurrencyChosenFromTheProfileTabPricesTheCatalog() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.binding.navigationView.selectedItemId = R.id.nested_profile
        idleUntil { main.findViewById<android.view.View>(R.id.tv_currency) != null }

        main.findViewById<android.view.View>(R.id.tv_currency).performClick()
        val screen = Robolectric.buildActivity(CurrencySettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // GBP: one of the screen's four currencies that the backend stand-in once lacked (it answered in EUR).
        ScreenTexts.clickText(screen.window.decorView, "GBP")
        screen.finish()

        val catalog = app.getKoin().get<StoreSearchQueryViewModel>()
        val page = runBlocking { StoreProductsSource(catalog).load(PagingSource.LoadParams.Refresh(null, 10, false)) }
        assertEquals("GBP", (page as PagingSource.LoadResult.Page).data.first().currencyCode)
        controller.pause().resume()
        idleUntil { "GBP" in ScreenTexts.collect(main.window.decorView) }
        assertEquals(true, "GBP" in ScreenTexts.collect(main.window.decorView))
    }
}
