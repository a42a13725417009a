package app.generation.params

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import app.generation.state.UiEvent
import app.generation.state.VoiceSelected
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The voice sheet's close action of another build (nothing in the build creates it: the built sheets close
 * through TourLaunchAction): it hides the sheet, then clears the sheet's flag and reports the chosen voice.
 */
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LaunchVoiceJobActionTest {
    @Test
    fun closingTheVoiceSheetClearsItsFlagAndReportsTheVoice() {
        grantManifestPermissions()
        val opened = mutableStateOf(true)
        var reported: UiEvent? = null
        var action: (() -> Unit)? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val sheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val scope = rememberCoroutineScope()
            action = LaunchVoiceJobAction(scope, sheet, opened, activity, { reported = it }, 0)
        }
        idleUntil { action != null }
        action!!()
        idleUntil { reported != null }
        assertSame(VoiceSelected, reported)
        assertFalse(opened.value)
        activity.finish()
    }
}
