package com.nordator.app.service

import android.os.Looper
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import settings.PlayerPreferences

@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MusicServiceTest {
    /** A tour's saved track and position go when the player's service ends, unless the tour is marked as kept. */
    @Test
    fun savedPositionsAreClearedOnlyForADeletableTour() {
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val prefs = app.getKoin().get<PlayerPreferences>().sharedPreferences
        fun endService(deletable: Boolean) {
            prefs.edit().putString("T1_id", "7").putLong("T1_position", 5L).putBoolean("switch", false)
                .putBoolean("is_deletable", deletable).commit()
            Robolectric.buildService(MusicService::class.java).create().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
        endService(deletable = false)
        assertEquals("7", prefs.getString("T1_id", null))
        endService(deletable = true)
        assertFalse(prefs.contains("T1_id") || prefs.contains("T1_position"))
        assertTrue(prefs.contains("switch"))
    }
}
