package com.nordator.app.presentation.account

import android.view.View
import android.widget.CheckBox
import androidx.preference.PreferenceManager
import com.nordator.app.R
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** A tour language checked on the screen the profile tab opens is stored, shown checked again and listed on the tab; with none checked the screen refuses to close. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LanguagesSettingTest {

    @Test
    fun aCheckedLanguageIsStoredAndShownCheckedAgain() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        startWorkManager(app)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.binding.navigationView.selectedItemId = R.id.nested_profile
        idleUntil { main.findViewById<View>(R.id.tv_languages) != null }

        main.findViewById<View>(R.id.tv_languages).performClick()
        val screen = Robolectric.buildActivity(LanguagesSettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil { "Deutsch" in ScreenTexts.collect(screen.window.decorView) }
        ScreenTexts.clickText(screen.window.decorView, "Deutsch")
        screen.onBackPressed()
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(app).getString("lang", null))

        val again = Robolectric.buildActivity(LanguagesSettingActivity::class.java).setup().get()
        idleUntil { "Deutsch" in ScreenTexts.collect(again.window.decorView) }
        val checked = again.binding.languageList.let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.check_box) } }
        assertEquals(listOf("Deutsch"), checked.filter { it.isChecked }.map { it.text.toString() })
        controller.pause().resume()
        assertEquals("Deutsch", main.findViewById<android.widget.TextView>(R.id.tv_languages).text.toString())
    }

    /** A language checked before the screen is made again (a rotation) shows checked after it, as back stores it. */
    @Test
    fun aLanguageCheckedBeforeTheScreenIsMadeAgainShowsCheckedAsItIsStored() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("lang", "de").commit()
        val controller = Robolectric.buildActivity(LanguagesSettingActivity::class.java).setup()
        idleUntil { "English" in ScreenTexts.collect(controller.get().window.decorView) }
        ScreenTexts.clickText(controller.get().window.decorView, "English")

        controller.recreate()
        val screen = controller.get()
        idleUntil { screen.binding.languageList.childCount > 0 && !screen.binding.languageList.isLayoutRequested }
        val list = screen.binding.languageList
        val checked = (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.check_box) }.filter { it.isChecked }
        screen.onBackPressed()
        assertEquals(listOf("English", "Deutsch"), checked.map { it.text.toString() })
        assertEquals("de,en", PreferenceManager.getDefaultSharedPreferences(app).getString("lang", null))
    }

    @Test
    fun backWithNoLanguageCheckedIsRefused() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("lang", "de").commit()
        val screen = Robolectric.buildActivity(LanguagesSettingActivity::class.java).setup().get()
        idleUntil { "Deutsch" in ScreenTexts.collect(screen.window.decorView) }
        ScreenTexts.clickText(screen.window.decorView, "Deutsch")
        screen.onBackPressed()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // It says why.
        assertTrue(app.getString(R.string.error_lang_one) in ScreenTexts.collect(dialog.window!!.decorView))
        assertFalse(screen.isFinishing)
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(app).getString("lang", null))
    }
}
