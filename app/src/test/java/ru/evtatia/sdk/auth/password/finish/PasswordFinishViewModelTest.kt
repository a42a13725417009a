package ru.evtatia.sdk.auth.password.finish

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
import ru.evtatia.sdk.auth.password.finish.impl.PasswordFinishViewModelFactory
import ru.evtatia.sdk.march.RuntimeViewModel

/** The new-password screen's button, through its view model: it moves to signing in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PasswordFinishViewModelTest {

    @Test
    fun loginShowsTheSigningInFrameAndHandsTheSignInToTheHost() {
        @Suppress("UNCHECKED_CAST")
        val viewModel = PasswordFinishViewModelFactory(null).create(RuntimeViewModel::class.java)
            as RuntimeViewModel<PasswordFinish.State, PasswordFinish.Action, PasswordFinish.Effect>
        val effect = CoroutineScope(Dispatchers.Main).async { viewModel.effects.first() }

        viewModel.handleAction(PasswordFinish.Action.Login)
        shadowOf(Looper.getMainLooper()).idle()
        val state = CoroutineScope(Dispatchers.Main).async { viewModel.states.first() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PasswordFinish.State.Login, state.getCompleted())
        assertEquals(PasswordFinish.Effect.Login, effect.getCompleted())
    }
}
