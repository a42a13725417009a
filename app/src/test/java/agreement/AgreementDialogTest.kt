package agreement

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.PinCodeBinding
import app.session.AboutFragment
import com.nordator.app.presentation.currency.CurrencySettingsActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.experimental.LazyApplication
import org.koin.androidx.viewmodel.ext.android.viewModel
import stubs.backend.BackendServer
import java.time.Duration

/** The sheets nothing in the tree opens (README 14), shown directly over a screen of the app: the terms sheet, the about sheet and the phone confirmation. */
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

    /**
     * The phone confirmation (opened by SignInFragment2's phone button, not in the tree, so shown over a
     * fragment here): opening it sends the SMS code; during the resend wait a resend only says how long
     * is left; after it (the clock moved a second at a time past the 60 s timer) a new code is sent; the
     * typed four digits sign in and close the sheet.
     */
    @Test
    fun thePhoneConfirmationSendsTheCodeWaitsToResendAndSignsInWithTheTypedCode() {
        val host = host()
        val backend = BackendServer.startForApp().state
        val phone = "+3725550" + (1000..9999).random()
        val model = host.viewModel<AuthViewModel>().value
        val (parent, sheet) = openPhoneConfirmation(host, phone)
        val resend = sheet.dialog!!.findViewById<TextView>(com.nordator.app.R.id.view_6_913)
        val binding = DataBindingUtil.findBinding<PinCodeBinding>(resend)!!
        assertTrue(binding.hintView.text.contains(phone))

        resend.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(ScreenTexts.collect(ShadowDialog.getLatestDialog().window!!.decorView).any { "A new code can be sent in" in it })
        ShadowDialog.getLatestDialog().dismiss()
        repeat(61) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertNull(model.countdown)
        resend.performClick()
        idleUntil { model.countdown?.isRunning == true && model.isLoading.get() == false }

        binding.pinView.setText(backend.lastSmsCode(phone))
        idleUntil { parent.childFragmentManager.findFragmentByTag("PhoneConfirmDialog") == null }
        assertTrue(model.isSignedIn.get()!!)
        assertNull(backend.lastSmsCode(phone))
        model.signOut()
        assertFalse(model.isSignedIn.get()!!)
    }

    /** A typed code other than the one sent is refused with the wrong-code message. */
    @Test
    fun aWrongPhoneCodeShowsTheIncorrectCodeMessage() {
        val host = host()
        val backend = BackendServer.startForApp().state
        val phone = "+3725551" + (1000..9999).random()
        val model = host.viewModel<AuthViewModel>().value
        val (_, sheet) = openPhoneConfirmation(host, phone)
        val binding = DataBindingUtil.findBinding<PinCodeBinding>(sheet.dialog!!.findViewById<TextView>(com.nordator.app.R.id.view_6_913))!!

        binding.pinView.setText(if (backend.lastSmsCode(phone) == "0000") "1111" else "0000")
        idleUntil { model.errorMessage.value != null && model.isLoading.get() == false }
        assertEquals(com.nordator.app.R.string.login_phone_otp_incorrect, model.errorMessage.value)
        assertFalse(model.isSignedIn.get()!!)
    }

    /** Shows the phone confirmation for [phone] over a fragment kept in [host], once the stand-in has sent its code. */
    private fun openPhoneConfirmation(host: CurrencySettingsActivity, phone: String): Pair<Fragment, PhoneConfirmDialog> {
        val backend = BackendServer.startForApp().state
        val model = host.viewModel<AuthViewModel>().value
        model.phoneField.set(phone)
        val parent = Fragment()
        host.supportFragmentManager.beginTransaction().add(parent, "signIn").commitNow()
        val sheet = PhoneConfirmDialog()
        sheet.show(parent.childFragmentManager, "PhoneConfirmDialog")
        idleUntil { backend.lastSmsCode(phone) != null && model.isLoading.get() == false }
        return parent to sheet
    }

    private fun host(): CurrencySettingsActivity {
        grantManifestPermissions()
        BackendServer.startForApp()
        startWorkManager(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(CurrencySettingsActivity::class.java).setup().get()
    }
}
