package ru.evtatia.sdk.auth.qrAuth.failure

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
import ru.evtatia.sdk.auth.qrAuth.failure.impl.QrAuthFailureViewModelFactory
import ru.evtatia.sdk.march.RuntimeViewModel

/** The QR failure screen's button, through its view model: it asks the host for a new scan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QrAuthFailureViewModelTest {

    @Test
    fun retryScanAsksTheHostForANewScan() {
        @Suppress("UNCHECKED_CAST")
        val viewModel = QrAuthFailureViewModelFactory().create(RuntimeViewModel::class.java)
            as RuntimeViewModel<QrAuthFailureContract.State, QrAuthFailureContract.Action, QrAuthFailureContract.Effect>
        val effect = CoroutineScope(Dispatchers.Main).async { viewModel.effects.first() }

        viewModel.handleAction(QrAuthFailureContract.Action.RetryScan)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(QrAuthFailureContract.Effect.RetryScan, effect.getCompleted())
    }
}
