package ru.evtatia.sdk.guiCompose.views.listItems

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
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
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.listItems.detail.ItemValueDetailView
import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemSwitchHtmlView

// The kit needs no Application of its own; the app's is not needed here.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ListItemsTest {

    /** A detail row built by the list item constructor: value left, title, detail right; a tap reaches onClick. */
    @Test
    fun detailRowShowsValueTitleAndDetailAndTakesTheClick() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var clicks = 0
        val view = ComposeView(activity).apply {
            setContent {
                YooTheme(darkTheme = false) {
                    ItemValueDetailView(title = "Tickets", subtitle = "2 of 5", value = "T", onClick = { clicks++ })
                }
            }
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("T", "Tickets", "2 of 5"), ScreenTexts.collect(view))
        assertTrue(ScreenTexts.clickText(view, "Tickets"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, clicks)
    }

    /**
     * A switch row with an HTML title (the password creation's offers) takes a tap on its title's words as one on the
     * row, as on its switch (a link handler taking every tap, links or none, would leave the switch as it is).
     */
    @Test
    fun aTapOnTheWordsOfAnHtmlSwitchRowTogglesIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var clicks = 0
        val view = ComposeView(activity).apply {
            setContent { YooTheme(darkTheme = false) { ItemSwitchHtmlView(title = "Send me news and offers", onClick = { clicks++ }) } }
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        fun boundsOf(tag: String) = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.boundsInRoot
        fun tap(x: Float, y: Float) {
            val time = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }

        boundsOf("ItemSwitch.switch").let { tap(it.center.x, it.center.y) }
        assertEquals("a tap on the switch", 1, clicks)
        boundsOf("ItemSwitch.title").let { tap(it.left + 5f, it.center.y) }
        assertEquals("a tap on the title's words", 2, clicks)
    }
}
