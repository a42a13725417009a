/*
 * Registers service definitions with a module builder, picking one of two fixed sets by kind: kind
 * 0 registers eight classes and any other kind registers three. Each entry wraps a class key, a
 * ServiceDefinition factory, the shared root qualifier Mk.b_2.e and Ek.d_2.Singleton in an Ek.b_2.
 * It passes that with the builder to Z_2.h and appends the result to moduleBuilder.c when
 * moduleBuilder.a is true. The object served for a key is whatever the paired factory builds, so
 * the key class and the built class need not share a name. coreModule and themeModule are the two
 * prebuilt instances.
 */
package app.di3

import A.Z_2
import app.integrations.AppContextProvider
import app.integrations.AppServices
import app.integrations.GooglePayParamsProvider
import app.integrations.LocationSettingsProvider
import app.integrations.PaymentModule
import app.integrations.PaymentRepository
import app.integrations.ProfileRepository
import app.integrations.ReceiptRepository
import app.integrations.ReviewViewHelper
import app.integrations.RouteService
import app.integrations.ScreenshotJob

/**
 * Implements Function1 so an instance can be passed wherever a builder-configuring lambda is
 * expected; kind is read on every invoke.
 */
class ModuleDefinition(val kind: Int) : Function1<Jk.a_2, Unit> {
    override fun invoke(moduleBuilder: Jk.a_2) {
        when (kind) {
            0 -> {
                val singleton = Ek.d_2.Singleton
                val rootQualifier = Mk.b_2.e
                val screenshotJob = Z_2.h(Ek.b_2(rootQualifier, ScreenshotJob::class, ServiceDefinition.factory0, singleton, emptyList()), moduleBuilder)
                // Singletons are only queued for eager creation when the module is created at start
                val createdAtStart = moduleBuilder.a
                // moduleBuilder.a is read once, after the first registration, and that value is
                // reused for every later entry in this branch.
                if (createdAtStart) {
                    moduleBuilder.c.add(screenshotJob)
                }
                val appContext = Z_2.h(Ek.b_2(rootQualifier, AppContextProvider::class, ServiceDefinition.factory1, singleton, emptyList()), moduleBuilder)
                if (createdAtStart) {
                    moduleBuilder.c.add(appContext)
                }
                val profileRepository = Z_2.h(Ek.b_2(rootQualifier, ProfileRepository::class, ServiceDefinition.factory2, singleton, emptyList()), moduleBuilder)
                if (createdAtStart) {
                    moduleBuilder.c.add(profileRepository)
                }
                // PaymentRepository::class is served by factory3, which builds a ReCaptchaManager.
                val paymentRepository = Z_2.h(Ek.b_2(rootQualifier, PaymentRepository::class, ServiceDefinition.factory3, singleton, emptyList()), moduleBuilder)
                if (createdAtStart) {
                    moduleBuilder.c.add(paymentRepository)
                }
                val locationSettings = Z_2.h(Ek.b_2(rootQualifier, LocationSettingsProvider::class, ServiceDefinition.factory4, singleton, emptyList()), moduleBuilder)
                if (createdAtStart) {
                    moduleBuilder.c.add(locationSettings)
                }
                val googlePayParams = Z_2.h(Ek.b_2(rootQualifier, GooglePayParamsProvider::class, ServiceDefinition.factory5, singleton, emptyList()), moduleBuilder)
                if (createdAtStart) {
                    moduleBuilder.c.add(googlePayParams)
                }
                // AppServices::class is served by factory6, which builds a PlacesTextSearcher.
                val appServices = Z_2.h(Ek.b_2(rootQualifier, AppServices::class, ServiceDefinition.factory6, singleton, emptyList()), moduleBuilder)
                if (createdAtStart) {
                    moduleBuilder.c.add(appServices)
                }
                val reviewViewHelper = Z_2.h(Ek.b_2(rootQualifier, ReviewViewHelper::class, ServiceDefinition.factory7, singleton, emptyList()), moduleBuilder)
                if (createdAtStart) {
                    moduleBuilder.c.add(reviewViewHelper)
                }
            }
            else -> {
                // Every kind other than 0 lands here, so ModuleDefinition(5) registers the same
                // three classes as themeModule.
                val singleton = Ek.d_2.Singleton
                val rootQualifier = Mk.b_2.e
                val routeService = Z_2.h(Ek.b_2(rootQualifier, RouteService::class, ServiceDefinition.factory8, singleton, emptyList()), moduleBuilder)
                val createdAtStart = moduleBuilder.a
                if (createdAtStart) {
                    moduleBuilder.c.add(routeService)
                }
                val paymentModule = Z_2.h(Ek.b_2(rootQualifier, PaymentModule::class, ServiceDefinition.factory9, singleton, emptyList()), moduleBuilder)
                if (createdAtStart) {
                    moduleBuilder.c.add(paymentModule)
                }
                val receiptRepository = Z_2.h(Ek.b_2(rootQualifier, ReceiptRepository::class, ServiceDefinition.factory10, singleton, emptyList()), moduleBuilder)
                if (createdAtStart) {
                    moduleBuilder.c.add(receiptRepository)
                }
            }
        }
    }

    companion object {
        /**
         * Kind 0 gives the eight core registrations.
         */
        val coreModule = ModuleDefinition(0)
        /**
         * Kind 1 gives RouteService, PaymentModule and ReceiptRepository.
         */
        val themeModule = ModuleDefinition(1)
    }
}
