package com.nordator.app.network.data.store.response

import android.app.Application
import app.event.coroutines.formatPrice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A product's prices as the catalog and the product page write them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductPriceFormatTest {

    /** Roubles after the amount, other currencies before it, at most two decimals; a free product says so. */
    @Test
    fun pricesFollowTheirCurrencyAndAFreeProductSaysSo() {
        val dollars = ProductFull(price = 13.199, exprice = 15.0, currency = "$", currencyCode = "USD").apply { init() }
        assertEquals("$13.2" to "$15", dollars.priceFormatted to dollars.expriceFormatted)
        val roubles = ProductFull(price = 1200.5, currency = "₽", currencyCode = "rub").apply { init() }
        assertEquals("1200.5 ₽", roubles.priceFormatted)

        val context = RuntimeEnvironment.getApplication()
        assertEquals("$24", formatPrice(context, dollars, 24.0, true))
        val free = ProductFull(price = 0.0, currency = "$", currencyCode = "USD").apply { init() }
        assertEquals("Free", formatPrice(context, free, 0.0, true))
    }
}
