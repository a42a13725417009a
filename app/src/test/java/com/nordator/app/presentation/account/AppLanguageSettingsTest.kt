package com.nordator.app.presentation.account

import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppLocalesMetadataHolderService
import com.nordator.app.R
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** An app language chosen on the screen the profile tab opens (titled, above its list) is set as the app's locale and sent to the profile. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppLanguageSettingsTest {

    @Test
    fun aChosenAppLanguageIsStoredAndSentToTheProfile() {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        startWorkManager(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var signedIn = false
        main.getSessionViewModel().signInWithPassword(main, "walker@example.com", "secret1", { signedIn = true }, {})
        idleUntil { signedIn }
        main.binding.navigationView.selectedItemId = R.id.nested_profile
        idleUntil { main.findViewById<View>(R.id.tv_app_language) != null }

        main.findViewById<View>(R.id.tv_app_language).performClick()
        val screen = Robolectric.buildActivity(AppLanguageSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Each row has the tick at its end; only the current language's (English, checked) shows it as chosen.
        val ticks = (0..1).map { (screen.binding.languageGroup.getChildAt(it) as RadioButton).compoundDrawables[2].current.constantState }
        assertNotEquals(ticks[0], ticks[1])
        // The back button and the title lie above the rows, not under them.
        val (back, rows) = listOf(screen.binding.backButton, screen.binding.languageGroup).map { IntArray(2).also(it::getLocationOnScreen)[1] }
        assertTrue(back + screen.binding.backButton.height <= rows)
        // The screen's title, above the languages.
        assertEquals("App language", ScreenTexts.collect(screen.window.decorView).first())
        ScreenTexts.clickText(screen.window.decorView, "Deutsch")
        idleUntil { screen.isFinishing }
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals("de", server.state.userLocale("walker@example.com"))
        // Kept across starts below API 33 too: AppCompat stores it there only where the manifest opts in.
        assertTrue(AppLocalesMetadataHolderService.getServiceInfo(main).metaData.getBoolean("autoStoreLocales"))
    }
}
