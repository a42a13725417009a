package app.onboarding

import android.content.SharedPreferences
import android.os.Looper
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.db.data.SearchItem
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Choosing a place in the onboarding, as the app's Koin makes its view model. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnboardingFinishTest {

    /** The choice marks the intro as seen and navigates to the main screen with the chosen place. */
    @Test
    fun choosingAPlaceMarksTheIntroSeenAndGoesToTheMainScreen() {
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val viewModel = app.getKoin().get<OnboardingViewModel>()
        val city = SearchItem(id = 1, name = "Tallinn", type = SearchItem.SearchItemType.CITY)

        viewModel.selectItem(city)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.navigation.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(NavigateToMain(city), viewModel.navigation.value)
        assertTrue(app.getKoin().get<SharedPreferences>().getBoolean("INTRO_STATE", false))
    }
}
