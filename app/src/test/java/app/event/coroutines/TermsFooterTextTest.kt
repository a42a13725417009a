package app.event.coroutines

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.nordator.app.start.ScreenTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class TermsFooterTextTest {

    /** The payment sheet's terms footer shows its text, and its link opens the terms page. */
    @Test
    fun footerShowsTermsAndLinkOpensThem() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TermsFooterText() }
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        assertTrue(ScreenTexts.collect(root).any { it.contains("By continuing, you agree to the Terms of Use.") })

        // The link is a clickable node of its own inside the text.
        val owner = (root as android.view.ViewGroup).let { findComposeView(it) }!!
        val link = allNodes(owner.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        link.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("https://example.com/terms", opened?.dataString)
    }

    private fun findComposeView(v: android.view.View): ViewRootForTest? = when (v) {
        is ViewRootForTest -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findComposeView(v.getChildAt(it)) }
        else -> null
    }

    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }
}
