package app.di2

import android.app.Application
import app.session.CurrencyCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/** The currency the app shows when the user has chosen none: Russia, the UK, the euro area, else USD. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CityConfigTest {
    private val locale = Locale.getDefault()

    @After
    fun restore() {
        Locale.setDefault(locale)
        AnalyticsTracker.isInitialized = false
    }

    private fun currencyIn(country: String, russianRegion: Boolean = false): CurrencyCode {
        Locale.setDefault(Locale("en", country))
        AnalyticsTracker.isInitialized = russianRegion
        return CityConfig(RuntimeEnvironment.getApplication()).getCurrency()
    }

    @Test
    fun fallbackFollowsTheRegionAndAStoredChoiceWins() {
        assertEquals(CurrencyCode.RUB, currencyIn("RU", russianRegion = true))
        assertEquals(CurrencyCode.GBP, currencyIn("GB"))
        assertEquals(CurrencyCode.EUR, currencyIn("DE"))
        assertEquals(CurrencyCode.USD, currencyIn("US"))
        val config = CityConfig(RuntimeEnvironment.getApplication())
        config.preferences.edit().putString("currency", "GBP").commit()
        Locale.setDefault(Locale("en", "DE"))
        assertEquals(CurrencyCode.GBP, config.getCurrency())
        assertEquals("£", config.getCurrencySign())
    }
}
