package ru.evtatia.sdk.auth.finishing.failure

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evtatia.sdk.auth.finishing.failure.impl.AuthFinishingFailureViewModelFactory
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * The failure screen's buttons, through its view model: support opens the contacts, a contact is
 * called or written to, and the main button finishes; the screen keeps its support flag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthFinishingFailureViewModelTest {

    @Test
    fun buttonsBecomeTheirEffectsInOrder() {
        @Suppress("UNCHECKED_CAST")
        val viewModel = AuthFinishingFailureViewModelFactory(showSupportButton = true).create(RuntimeViewModel::class.java)
            as RuntimeViewModel<AuthFinishingFailure.State, AuthFinishingFailure.Action, AuthFinishingFailure.Effect>
        val effects = CoroutineScope(Dispatchers.Main).async { viewModel.effects.take(4).toList() }
        val state = CoroutineScope(Dispatchers.Main).async { viewModel.states.first() }

        listOf(
            AuthFinishingFailure.Action.OpenContacts, AuthFinishingFailure.Action.OpenPhone,
            AuthFinishingFailure.Action.OpenEmail, AuthFinishingFailure.Action.Confirm,
        ).forEach(viewModel::handleAction)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(AuthFinishingFailure.State.Content(showSupportButton = true), state.getCompleted())
        assertEquals(
            listOf(
                AuthFinishingFailure.Effect.ShowContactsDialog, AuthFinishingFailure.Effect.CallPhone,
                AuthFinishingFailure.Effect.SendEmail, AuthFinishingFailure.Effect.Finish,
            ),
            effects.getCompleted()
        )
    }
}
