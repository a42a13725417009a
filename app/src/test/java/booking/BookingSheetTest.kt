package booking

import android.content.ClipboardManager
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The booking promo-code sheet (nothing in the build opens it; the test shows it directly): its code is shown and
 *  copied (PromoCopyLambda, which says so), and its action row calls both callbacks. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BookingSheetTest {
    @Test
    fun theSheetShowsAndCopiesItsCodeAndItsActionRowCallsBack() {
        grantManifestPermissions()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var dismissed = 0
        var acted = 0
        val sheet = BookingSheetRecompose(true, { dismissed++ }, { acted++ })
        activity.setContent { sheet() }
        fun root(): View? = ShadowDialog.getLatestDialog()?.window?.decorView
        idleUntil { root()?.let { "NORDATOR" in ScreenTexts.collect(it) } == true }
        val texts = ScreenTexts.collect(root()!!)
        assertTrue(texts.toString(), "Your promo code" in texts && "NORDATOR" in texts)

        assertTrue(clickDescribed(root()!!, "Copy"))
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        idleUntil { clipboard.primaryClip != null }
        assertEquals("NORDATOR", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Promo code copied", ShadowToast.getTextOfLatestToast())

        assertTrue(ScreenTexts.clickText(root()!!, "Book a tour with the code"))
        idleUntil { acted == 1 }
        assertEquals(1, acted)
        assertEquals(1, dismissed)
        activity.finish()
    }

    private fun clickDescribed(v: View, description: String): Boolean {
        if (v is ViewRootForTest && clickNode(v.semanticsOwner.unmergedRootSemanticsNode, description)) return true
        return v is ViewGroup && (0 until v.childCount).any { clickDescribed(v.getChildAt(it), description) }
    }

    private fun clickNode(node: SemanticsNode, description: String): Boolean {
        if (node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true) {
            var n: SemanticsNode? = node
            while (n != null) {
                n.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return it() }
                n = n.parent
            }
        }
        return node.children.any { clickNode(it, description) }
    }
}
