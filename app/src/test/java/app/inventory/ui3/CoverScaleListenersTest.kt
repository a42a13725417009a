package app.inventory.ui3

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.nordator.app.R
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Robolectric

/**
 * The inventory cover's Coil listeners (nothing in the build attaches them; the test hands them to
 * Coil's image as the cover does): while loading and after a failure the image keeps the
 * placeholder's scale, a loaded image is cropped.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CoverScaleListenersTest {
    @Test
    fun coverScaleFollowsTheImageLoad() {
        grantManifestPermissions()
        assertEquals(ContentScale.Inside, scaleAfterLoading("file:///no/such/cover.png"))
        assertEquals(ContentScale.Crop, scaleAfterLoading(R.drawable.unauthorized))
    }

    private fun scaleAfterLoading(model: Any): ContentScale {
        val scale = mutableStateOf<ContentScale>(ContentScale.Fit)
        var done = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AsyncImage(
                model = model, contentDescription = null, modifier = Modifier.size(40.dp),
                onLoading = LoadingStateListener(scale),
                onSuccess = { SuccessStateListener(scale)(it); done = true },
                onError = { ErrorStateListener(scale)(it); done = true },
                contentScale = scale.value,
            )
        }
        idleUntil { done }
        activity.finish()
        return scale.value
    }
}
