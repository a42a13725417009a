package com.nordator.app.presentation.inventory

import android.content.Intent
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/** The reservation change screen (nothing in the tree starts it): the manifest's activity shows the ticket's name. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UpdateReservationActivityTest {
    @Test
    fun theScreenShowsTheTicketsName() {
        grantManifestPermissions()
        val intent = Intent(RuntimeEnvironment.getApplication(), UpdateReservationActivity::class.java).putExtra("ticket_name", "Old Town walk")
        val activity = Robolectric.buildActivity(UpdateReservationActivity::class.java, intent).setup().get()
        assertTrue(ScreenTexts.collect(activity.window.decorView).contains("Old Town walk"))
        activity.finish()
    }
}
