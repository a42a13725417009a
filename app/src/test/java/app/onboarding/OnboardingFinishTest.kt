package app.onboarding

import android.content.SharedPreferences
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.db.data.SearchItem
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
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
        idleUntil { viewModel.navigation.value != null }

        assertEquals(NavigateToMain(city), viewModel.navigation.value)
        assertTrue(app.getKoin().get<SharedPreferences>().getBoolean("INTRO_STATE", false))
    }
}
