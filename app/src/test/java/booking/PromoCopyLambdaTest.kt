package booking

import android.content.ClipboardManager
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/**
 * The booking sheet's promo code copy (nothing in the build shows that sheet; the test taps its
 * handler as the sheet's code row does): the code goes to the clipboard and a notice says so.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PromoCopyLambdaTest {
    @Test
    fun copyingThePromoCodePutsItOnTheClipboardAndSaysSo() {
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication()
        PromoCopyLambda(app, "SPRING10", 0).invoke()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("SPRING10", clip.getItemAt(0).text.toString())
        assertEquals("Promo code copied", ShadowToast.getTextOfLatestToast())
    }
}
