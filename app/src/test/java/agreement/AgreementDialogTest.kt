package agreement

import app.session.AboutFragment
import com.nordator.app.presentation.currency.CurrencySettingsActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The sheets nothing in the tree opens (README 14), shown directly over a screen of the app: the terms sheet and the about sheet. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AgreementDialogTest {
    @Test
    fun theTermsSheetsAcceptRunsTheOpenersStepAndCloses() {
        val host = host()
        var accepted = false
        AgreementDialog().apply { onAccept = { accepted = true } }.show(host.supportFragmentManager, "AgreementDialog")
        val sheet = { host.supportFragmentManager.findFragmentByTag("AgreementDialog") as AgreementDialog? }
        idleUntil { sheet()?.dialog?.isShowing == true }
        assertTrue(ScreenTexts.collect(sheet()!!.dialog!!.window!!.decorView).any { "terms of use" in it })
        sheet()!!.binding.actionButton.performClick()
        idleUntil { sheet() == null }
        assertTrue(accepted)
        assertNull(sheet())
    }

    @Test
    fun theAboutSheetOpens() {
        val host = host()
        AboutFragment().show(host.supportFragmentManager)
        idleUntil { (host.supportFragmentManager.findFragmentByTag("AboutFragment") as AboutFragment?)?.dialog?.isShowing == true }
        assertTrue((host.supportFragmentManager.findFragmentByTag("AboutFragment") as AboutFragment).dialog!!.isShowing)
    }

    private fun host(): CurrencySettingsActivity {
        grantManifestPermissions()
        BackendServer.startForApp()
        startWorkManager(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(CurrencySettingsActivity::class.java).setup().get()
    }
}
