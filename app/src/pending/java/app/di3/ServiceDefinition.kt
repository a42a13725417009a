/*
 * Builds the object for one registration, choosing the class by kind; the factoryN constants are
 * the instances ModuleDefinition passes in, so factoryN always builds case N.
 */
package app.di3

import G5.k_2
import app.integrations.AppContext
import app.integrations.GooglePayAvailabilityChecker
import app.integrations.LocationSettingsHelper
import app.integrations.PaymentModule
import app.integrations.PlacesTextSearcher
import app.integrations.ProfileRepository
import app.integrations.ReCaptchaManager
import app.integrations.ReceiptRepository
import app.integrations.ReviewViewHelper
import app.integrations.RouteService
import app.integrations.ScreenshotJob

class ServiceDefinition(val kind: Int) : Function2<Nk.b_2, Kk.a_2, Any> {
    /**
     * Only kind 1 reads scope, handing k_2.c(scope) to AppContext; params is ignored by every
     * branch.
     */
    override fun invoke(scope: Nk.b_2, params: Kk.a_2): Any {
        // Kinds outside 0 to 9, including the 10 held by factory10, fall to the else branch and
        // build a ReceiptRepository.
        return when (kind) {
            // Each call constructs a new object; nothing is cached here.
            0 -> ScreenshotJob(0)
            1 -> AppContext(k_2.c(scope))
            2 -> ProfileRepository()
            3 -> ReCaptchaManager()
            4 -> LocationSettingsHelper()
            5 -> GooglePayAvailabilityChecker()
            6 -> PlacesTextSearcher()
            7 -> ReviewViewHelper()
            8 -> RouteService()
            9 -> PaymentModule()
            else -> ReceiptRepository()
        }
    }

    companion object {
        val factory0 = ServiceDefinition(0)
        val factory1 = ServiceDefinition(1)
        val factory2 = ServiceDefinition(2)
        val factory3 = ServiceDefinition(3)
        val factory4 = ServiceDefinition(4)
        val factory5 = ServiceDefinition(5)
        val factory6 = ServiceDefinition(6)
        val factory7 = ServiceDefinition(7)
        val factory8 = ServiceDefinition(8)
        val factory9 = ServiceDefinition(9)
        val factory10 = ServiceDefinition(10)
    }
}
