/*
 * Holds factory lambdas, each with a DependencyScope receiver and a KoinParams argument, that
 * build one view model, repository, API interface or CityConfig. Every get() is resolved by the
 * type expected at its position; params is never read. Lookups go by the returned type, which
 * often differs from the property name. The five API factories repeat one build: a client from
 * ApiConstants.createHttpClient, the base URL, a JSON converter factory, then
 * RequestInterceptor(1) and RequestInterceptor(0) as call adapter factories, before create for the
 * interface.
 */
package app.di2

import api.AuthService
import api.CheckoutApi
import api.ProfileApi
import api.StoreApi
import app.checkout.viewmodel2.CountdownViewModel
import app.checkout.viewmodel2.ProfileViewModel
import app.city.ui2.CityViewModel
import app.city.ui2.SearchViewModel
import app.city.ui2.StoreSearchQueryViewModel
import app.repository.PaymentRepository
import app.repository.StoreRepository
import app.repository.UserRepository
import app.session.LanguageViewModel
import app.session.UserSessionViewModel
import com.nordator.app.db.ApplicationDatabase
import converter.JsonConverterFactory
import interceptor.RequestInterceptor
import network.RetrofitBuilder
import okhttp3.OkHttpClient
import parameters.KoinParams
import places.PlacesApi
import presentation.ticket.TicketViewModel
import scope.DependencyScope

object KoinDefinitions {
    /**
     * The five get() calls take their types from ProfileViewModel's constructor parameters, so
     * each of those types needs a definition of its own.
     */
    val mainViewModel = fun DependencyScope.(params: KoinParams): ProfileViewModel {
        return ProfileViewModel(get(), get(), get(), get(), get())
    }

    val startViewModel = fun DependencyScope.(params: KoinParams): CountdownViewModel {
        // Has no dependencies and ignores params.
        return CountdownViewModel()
    }

    val profileViewModel = fun DependencyScope.(params: KoinParams): SearchViewModel {
        return SearchViewModel(get(), get())
    }

    val appPreferences = fun DependencyScope.(params: KoinParams): CityConfig {
        // The named argument makes get() resolve a Context.
        return CityConfig(context = get())
    }

    val languageViewModel = fun DependencyScope.(params: KoinParams): LanguageViewModel {
        return LanguageViewModel(get(), get(), get())
    }

    val tripApi = fun DependencyScope.(params: KoinParams): StoreApi {
        // A client is requested on every call, so each API instance built here gets its own.
        val client: OkHttpClient = ApiConstants.createHttpClient()
        // Created first but added last; RequestInterceptor(1) goes to the builder before it.
        val interceptor = RequestInterceptor(0)
        val baseUrl = ApiConstants.baseUrl
        val builder = RetrofitBuilder()
        builder.baseUrl(baseUrl)
        val converterFactory = JsonConverterFactory.create()
        // Added through the builder's converterFactories list directly, not through a builder
        // method.
        builder.converterFactories.add(converterFactory)
        builder.addCallAdapterFactory(RequestInterceptor(1))
        builder.addCallAdapterFactory(interceptor)
        builder.client(client)
        // build() produces the configured instance, and create makes the StoreApi implementation
        // from it.
        return builder.build().create(StoreApi::class.java)
    }

    val userApi = fun DependencyScope.(params: KoinParams): CheckoutApi {
        // The same build as tripApi, differing only in the interface passed to create.
        val client: OkHttpClient = ApiConstants.createHttpClient()
        val interceptor = RequestInterceptor(0)
        val baseUrl = ApiConstants.baseUrl
        val builder = RetrofitBuilder()
        builder.baseUrl(baseUrl)
        val converterFactory = JsonConverterFactory.create()
        builder.converterFactories.add(converterFactory)
        builder.addCallAdapterFactory(RequestInterceptor(1))
        builder.addCallAdapterFactory(interceptor)
        builder.client(client)
        return builder.build().create(CheckoutApi::class.java)
    }

    val contentApi = fun DependencyScope.(params: KoinParams): AuthService {
        // The same build again, for AuthService.
        val client: OkHttpClient = ApiConstants.createHttpClient()
        val interceptor = RequestInterceptor(0)
        val baseUrl = ApiConstants.baseUrl
        val builder = RetrofitBuilder()
        builder.baseUrl(baseUrl)
        val converterFactory = JsonConverterFactory.create()
        builder.converterFactories.add(converterFactory)
        builder.addCallAdapterFactory(RequestInterceptor(1))
        builder.addCallAdapterFactory(interceptor)
        builder.client(client)
        return builder.build().create(AuthService::class.java)
    }

    val tripRepository = fun DependencyScope.(params: KoinParams): StoreRepository {
        // The explicit local types choose what each get() resolves; the constructor takes them in
        // a different order (api, auth service, database).
        val storeApi: StoreApi = get()
        val database: ApplicationDatabase = get()
        val authService: AuthService = get()
        return StoreRepository(storeApi, authService, database)
    }

    val userRepository = fun DependencyScope.(params: KoinParams): PaymentRepository {
        // Its one dependency is resolved from PaymentRepository's constructor parameter type.
        return PaymentRepository(get())
    }

    val onboardingViewModel = fun DependencyScope.(params: KoinParams): StoreSearchQueryViewModel {
        // Both arguments are resolved by StoreSearchQueryViewModel's parameter types.
        return StoreSearchQueryViewModel(get(), get())
    }

    val settingsViewModel = fun DependencyScope.(params: KoinParams): CityViewModel {
        // Both arguments are resolved by CityViewModel's parameter types.
        return CityViewModel(get(), get())
    }

    val placesApi = fun DependencyScope.(params: KoinParams): PlacesApi {
        // The same build as the other API factories, for PlacesApi.
        val client: OkHttpClient = ApiConstants.createHttpClient()
        val interceptor = RequestInterceptor(0)
        val baseUrl = ApiConstants.baseUrl
        val builder = RetrofitBuilder()
        builder.baseUrl(baseUrl)
        val converterFactory = JsonConverterFactory.create()
        builder.converterFactories.add(converterFactory)
        builder.addCallAdapterFactory(RequestInterceptor(1))
        builder.addCallAdapterFactory(interceptor)
        builder.client(client)
        return builder.build().create(PlacesApi::class.java)
    }

    val appViewModel = fun DependencyScope.(params: KoinParams): TicketViewModel {
        // Both arguments are resolved by TicketViewModel's parameter types.
        return TicketViewModel(get(), get())
    }

    val countryApi = fun DependencyScope.(params: KoinParams): ProfileApi {
        // The same build as the other API factories, for ProfileApi.
        val client: OkHttpClient = ApiConstants.createHttpClient()
        val interceptor = RequestInterceptor(0)
        val baseUrl = ApiConstants.baseUrl
        val builder = RetrofitBuilder()
        builder.baseUrl(baseUrl)
        val converterFactory = JsonConverterFactory.create()
        builder.converterFactories.add(converterFactory)
        builder.addCallAdapterFactory(RequestInterceptor(1))
        builder.addCallAdapterFactory(interceptor)
        builder.client(client)
        return builder.build().create(ProfileApi::class.java)
    }

    val contentRepository = fun DependencyScope.(params: KoinParams): UserRepository {
        // Both arguments are resolved by UserRepository's parameter types.
        return UserRepository(get(), get())
    }

    val dataViewModel = fun DependencyScope.(params: KoinParams): UserSessionViewModel {
        // Both arguments are resolved by UserSessionViewModel's parameter types.
        return UserSessionViewModel(get(), get())
    }
}
