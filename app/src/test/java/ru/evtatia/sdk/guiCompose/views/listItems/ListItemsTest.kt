package ru.evtatia.sdk.guiCompose.views.listItems

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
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

// The kit needs no Application of its own; the app's is not in this part.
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
}
