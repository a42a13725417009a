package app.repository

import androidx.lifecycle.viewModelScope
import app.city.ui2.CityViewModel
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The city page's city, loaded through CityDetailsCall on the backend stand-in. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CityDetailsCallTest {

    /** A city the store knows fills the page; an unknown one (the server's 404) leaves it and reports the error. */
    @Test
    fun aKnownCityFillsThePageAndAnUnknownOneReportsTheError() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val viewModel = app.getKoin().get<CityViewModel>()
        val errors = mutableListOf<Int>()
        viewModel.viewModelScope.launch { viewModel.errorInfo.collect { errors += it } }
        viewModel.loadCity("1")
        idleUntil { viewModel.cityResponse.value != null }
        assertEquals("Tallinn", viewModel.cityResponse.value!!.name)
        viewModel.loadCity("999")
        idleUntil { errors.isNotEmpty() }
        assertEquals(listOf(R.string.error_generic), errors)
        assertEquals("Tallinn", viewModel.cityResponse.value!!.name)
    }
}
