package ru.evtatia.sdk.auth.oauth.failure

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evtatia.sdk.auth.oauth.failure.impl.OauthFailureViewModelFactory
import ru.evtatia.sdk.march.RuntimeViewModel

/** The failure screen's button, through its view model: it hands the exit to the host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OauthFailureViewModelTest {

    @Test
    fun exitActionHandsTheExitToTheHost() {
        @Suppress("UNCHECKED_CAST")
        val viewModel = OauthFailureViewModelFactory().create(RuntimeViewModel::class.java)
            as RuntimeViewModel<OauthFailure.State, OauthFailure.Action, OauthFailure.Effect>
        val effect = CoroutineScope(Dispatchers.Main).async { viewModel.effects.first() }

        viewModel.handleAction(OauthFailure.Action.Exit)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(OauthFailure.Effect.Exit, effect.getCompleted())
    }
}
