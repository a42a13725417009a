package com.nordator.app.core

import api.StoreApi
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The running app's Koin hands out a StoreApi that reaches the backend stand-in that the setting (ApiConstants.baseUrl) names. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class KoinBackendTest {
    @Test
    fun storeApiFromTheAppsKoinReachesTheBackend() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication

        val product = runBlocking { app.getKoin().get<StoreApi>().getProduct(productId = 101, currency = null, expand = null) }

        assertEquals(101, product.id)
        assertEquals("Tallinn Old Town audio walk", product.title)
    }
}
