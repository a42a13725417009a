package app.generation.params

import android.app.Application
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import org.robolectric.RuntimeEnvironment
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TourOptionClickActionTest.RecordingAnalytics::class])
class TourOptionClickActionTest {

    /** Records what reaches Firebase Analytics' logEvent instead of sending it. */
    @Implements(FirebaseAnalytics::class)
    class RecordingAnalytics {
        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            events += name to params
        }

        companion object {
            val events = mutableListOf<Pair<String, Bundle?>>()
        }
    }

    @Test
    fun languageClickLogsItsEventAndSelects() {
        val selected = mutableStateOf(false)
        TourOptionClickAction(0, RuntimeEnvironment.getApplication(), selected).invoke()

        assertEquals(listOf("tour_params_language_selection_click"), RecordingAnalytics.events.map { it.first })
        assertTrue(selected.value)
    }
}
