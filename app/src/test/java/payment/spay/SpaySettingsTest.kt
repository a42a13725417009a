package payment.spay

import android.app.Application
import com.nordator.app.start.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The SDK's feature handlers and settings store, as [FeatureCheck] reads them and their commands change them. */
@RunWith(StartRunner::class)
@Config(application = Application::class)
class SpaySettingsTest {

    @Test
    fun featureHandlerTurnsItsFlagOnAndSettingsTakeTheirCommands() {
        val features = FeaturesHandler()
        assertFalse(FeatureCheck.isEnabled(features, FeatureTag.BNPL, null))
        @Suppress("UNCHECKED_CAST")
        (features.featureFlags as MutableMap<Any?, Any?>)[FeatureTag.BNPL] = FeatureHandler(7)
        assertTrue(FeatureCheck.isEnabled(features, FeatureTag.BNPL, null))

        val settings = SettingsStore()
        features.paymentSettings = settings
        settings.apply(TextMessage("merchant"))
        assertEquals("merchant", settings.resolve(SettingKey.CUSTOM_VALUE))
        settings.apply(CardListValue(listOf("3.0.5")))
        assertEquals(false, settings.resolve(SettingKey.SUPPORTED_VERSIONS))
        settings.apply(CardListValue(listOf("4.0.0")))
        assertEquals(true, settings.resolve(SettingKey.SUPPORTED_VERSIONS))
    }
}
