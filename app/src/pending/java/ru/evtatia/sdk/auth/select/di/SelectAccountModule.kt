/*
 * Builds the select-account screen by hand instead of through a container. selectAccountInteractor
 * wraps four repositories into one SelectAccountInteractorImpl. provideSelectAccountFragment takes
 * such an interactor, with routing, mapping and config inputs, and puts them into a new
 * SelectAccountFragment. Callers therefore build the interactor first and pass it to the fragment
 * method.
 */
package ru.evtatia.sdk.auth.select.di

import androidx.fragment.app.Fragment

import kotlin.Lazy

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.api.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.api.login.LoginRepository
import ru.evtatia.sdk.auth.api.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.Router
import ru.evtatia.sdk.auth.select.SelectAccountFragment
import ru.evtatia.sdk.auth.select.impl.SelectAccountAnalyticsLogger
import ru.evtatia.sdk.auth.select.impl.SelectAccountInteractor
import ru.evtatia.sdk.auth.select.impl.SelectAccountInteractorImpl
import ru.evtatia.sdk.auth.select.impl.SelectAccountViewModelFactory
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal class SelectAccountModule {

    fun provideSelectAccountFragment(
        interactor: SelectAccountInteractor,
        router: Router,
        processMapper: ProcessMapper,
        resourceMapper: ResourceMapper,
        lazyConfig: Lazy<Config>,
        analyticsLogger: AnalyticsLogger?
    ): Fragment {
        // The Lazy config is read here, so it is resolved only when a fragment is built. When no
        // AnalyticsLogger is supplied, the factory receives null and no
        // SelectAccountAnalyticsLogger wrapper is created.
        return SelectAccountFragment(
            viewModelFactory = SelectAccountViewModelFactory(
                interactor = interactor,
                analyticsLogger = analyticsLogger?.let { SelectAccountAnalyticsLogger(it) },
            ),
            config = lazyConfig.value,
            router = router,
            processMapper = processMapper,
            resourceMapper = resourceMapper,
        )
    }

    fun selectAccountInteractor(
        serverTimeRepository: ServerTimeRepository,
        loginRepository: LoginRepository,
        passwordRecoveryRepository: PasswordRecoveryRepository,
        enrollmentRepository: EnrollmentRepository,
    ): SelectAccountInteractor {
        // Arguments are passed by name, so the constructor's parameter order may differ from this
        // method's.
        return SelectAccountInteractorImpl(
            enrollmentRepository = enrollmentRepository,
            serverTimeRepository = serverTimeRepository,
            loginRepository = loginRepository,
            passwordRecoveryRepository = passwordRecoveryRepository,
        )
    }
}
