package ru.evtatia.sdk.auth.confirmationHelp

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
import ru.evtatia.sdk.auth.confirmationHelp.impl.ConfirmationHelpViewModelFactory
import ru.evtatia.sdk.march.RuntimeViewModel

/** The help screen's button, through its view model: asking for support opens the support page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfirmationHelpViewModelTest {

    @Test
    fun supportActionShowsSupportAndKeepsTheContent() {
        @Suppress("UNCHECKED_CAST")
        val viewModel = ConfirmationHelpViewModelFactory().create(RuntimeViewModel::class.java)
            as RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>
        val effect = CoroutineScope(Dispatchers.Main).async { viewModel.effects.first() }
        val state = CoroutineScope(Dispatchers.Main).async { viewModel.states.first() }

        viewModel.handleAction(ConfirmationHelp.Action.ShowSupport)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ConfirmationHelp.Effect.ShowSupport, effect.getCompleted())
        assertEquals(ConfirmationHelp.State.Content, state.getCompleted())
    }
}
