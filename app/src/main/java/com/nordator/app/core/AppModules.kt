package com.nordator.app.core

import app.checkout.viewmodel2.CountdownViewModel
import android.content.Context
import android.content.SharedPreferences
import androidx.media3.exoplayer.ExoPlayer
import androidx.room.Room
import agreement.AuthViewModel
import api.ProfileApi
import app.repository.IoDatabaseRunner
import app.session.LanguageViewModel
import app.session.UserSessionViewModel
import signout.SignOutViewModel
import api.AuthApi
import api.AuthService
import app.device.DeviceInfo
import app.feedback.PrefsHolder
import app.onboarding.OnboardingRepository
import app.onboarding.OnboardingViewModel
import app.integrations.AppContextHolder
import app.repository.AuthRepository
import com.google.gson.Gson
import smscode.SmsCodePreferences
import storage.PreferencesTokenStorage
import storage.TokenStorage
import api.BookingApi
import api.EventStatsService
import app.database.migrations.QuestDownloadSource
import app.database.migrations.QuestOfflineDownloader
import app.repository.TourRepository
import app.tour.preview.TourViewModel
import app.event.coroutines.QuestViewModel
import app.event.coroutines.PlayerViewModel
import app.feedback.FeedbackRepository
import app.feedback.usecase.CreateUseCase
import app.feedback.usecase.DeleteUseCase
import app.feedback.usecase.LoadUseCase
import app.feedback.usecase.SubmitUseCase
import app.feedback.usecase.UpdateUseCase
import app.solbera.SolbeRaViewModel
import feedback.FeedbackViewModel
import androidx.lifecycle.MutableLiveData
import com.nordator.app.db.data.relations.QuestWithEvents
import settings.PlayerPreferences
import api.CheckoutApi
import api.AuthorApi
import api.StoreApi
import app.aigeneration.ui.AIGenerationViewModel
import app.repository.AuthorRepository
import app.checkout3.CheckoutViewModel
import app.city.ui.ExploreCityViewModel
import app.city.ui2.CityViewModel
import app.city.ui2.StoreAttractionsViewModel
import app.city.ui2.SearchViewModel
import app.city.ui2.StoreSearchQueryViewModel
import app.checkout3.PaymentViewModel
import app.di2.CityConfig
import app.di2.ApiConstants
import app.factory.ProductListViewModel
import app.integrations.AppServices
import app.integrations.GooglePayAvailabilityChecker
import app.integrations.GooglePayParamsProvider
import app.integrations.PaymentRepository
import app.integrations.ReCaptchaManager
import app.integrations.ProfileRepository
import app.integrations.RouteService
import app.checkout.CheckoutConfirmationViewModel
import landmark.LandmarkViewModel
import app.integrations.PlacesTextSearcher
import app.repository.CheckoutRepository
import app.repository.DataRepository
import app.repository.StoreRepository
import app.repository.DiscountRepository
import app.repository.OnDemandRepository
import app.generation.state.OnDemandMapViewModel
import app.integrations.LocationSettingsHelper
import app.integrations.LocationSettingsProvider
import app.booking.BookingsViewModel
import app.repository.UserRepository
import app.aigeneration.GenerationViewModel
import com.nordator.app.presentation.screens.main.aigeneration.MainViewModel as AiMainViewModel
import com.nordator.app.network.api.OnDemandApi
import app.screens.listeners.RegistrationViewModel
import app.timeslot.TimeslotViewModel
import app.checkout.viewmodel2.ProfileViewModel
import com.nordator.app.db.ApplicationDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import update.InAppUpdateManager
import app.review.InAppReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * The Koin modules that NordaTorApplication starts, after the Android context. They hold the
 * definitions whose classes are in the build; the app's own module files (app.di2.DiModuleBlock,
 * app.di2.KoinModuleDefinition, app.di2.AppModuleDefinition, app.di3.ModuleDefinition) are still
 * pending (README): a class that comes into the build has its definitions added here.
 */
val appModules: List<Module> = listOf(
    // app.di3.ModuleDefinition's core set: the place search the Application hands its Places client to,
    // and the Google Pay check the checkout's payment view model asks.
    module {
        single<AppServices> { PlacesTextSearcher() }
        factory<GooglePayParamsProvider> { GooglePayAvailabilityChecker() }
    },
    // app.di2.DiModuleBlock: preferencesModule, generationModule's player, languageModule.
    module {
        single<SharedPreferences> { androidApplication().getSharedPreferences("tour_state", Context.MODE_PRIVATE) }
        single<ExoPlayer> { ExoPlayer.Builder(androidApplication()).build() }
        factory<CityConfig> { CityConfig(androidApplication()) }
    },
    // The main screen's in-app update check (and the AI tab's Play review), and its reCAPTCHA client (MainActivity injects both and
    // initializes the client; the sign-in view model asks it for tokens).
    module {
        single<InAppUpdateManager> { InAppUpdateManager(androidApplication()) }
        single<InAppReviewManager> { InAppReviewManager(ReviewManagerFactory.create(androidApplication())) }
        single<ReCaptchaManager> { ReCaptchaManager() } bind PaymentRepository::class
    },
    // app.di2.AppModuleDefinition's Retrofit: ApiConstants.baseUrl (the system property
    // nordator.backend.url, which points the app at the backend stand-in (README), else its host) and
    // ApiConstants.createHttpClient() (30-second timeouts, the header interceptor), with the JSON converter.
    module {
        single<OkHttpClient> { ApiConstants.createHttpClient() }
        single<Retrofit> {
            Retrofit.Builder()
                .baseUrl(ApiConstants.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(get())
                .build()
        }
    },
    // app.di2.DiModuleBlock's checkout APIs and paymentModule. The APIs come from the Retrofit above;
    // the checkout's view models are in ApiConstants.setting05/06 (below).
    module {
        single<StoreApi> { get<Retrofit>().create(StoreApi::class.java) }
        single<CheckoutApi> { get<Retrofit>().create(CheckoutApi::class.java) }
        factory<CheckoutRepository> { CheckoutRepository(get()) }
        factory<DiscountRepository> { DiscountRepository(get()) }
        factory<PaymentViewModel> { PaymentViewModel(get(), androidApplication(), get()) }
    },
    // app.di2.AppModuleDefinition's on-demand (AI tour) API, repository and generation view model.
    module {
        single<OnDemandApi> { get<Retrofit>().create(OnDemandApi::class.java) }
        factory<OnDemandRepository> { OnDemandRepository(get(), get(), get()) }
        factory<OnDemandMapViewModel> { OnDemandMapViewModel(androidApplication(), get(), get()) }
        factory<LocationSettingsProvider> { LocationSettingsHelper() }
        factory<BookingsViewModel> { BookingsViewModel(androidApplication(), get(), get()) }
    },
    // app.di2.DiModuleBlock's database (no migration kept: a new schema starts empty) and the
    // catalog's repository and view models, on the store API above.
    module {
        single<ApplicationDatabase> {
            Room.databaseBuilder(androidApplication(), ApplicationDatabase::class.java, "tour-database")
                .fallbackToDestructiveMigration()
                .build()
        }
        single<AuthService> { get<Retrofit>().create(AuthService::class.java) }
        factory<StoreRepository> { StoreRepository(get(), get(), get()) }
        factory<DataRepository> { get<StoreRepository>() }
        factory<ExploreCityViewModel> { ExploreCityViewModel(get(), get()) }
        factory<ProductListViewModel> { ProductListViewModel(get(), get()) }
        factory<SearchViewModel> { SearchViewModel(get(), get()) }
        factory<StoreSearchQueryViewModel> { StoreSearchQueryViewModel(get(), get()) }
        factory<TimeslotViewModel> { TimeslotViewModel(get(), get()) }
        factory<ProfileViewModel> { ProfileViewModel(get(), get(), get()) }
    },
    // app.di2.DiModuleBlock's authModule and KoinModuleDefinition's AuthViewModel: the
    // session, on AuthApi; the token and the SMS code counters are kept in the preferences above.
    module {
        single<AuthApi> { get<Retrofit>().create(AuthApi::class.java) }
        single<TokenStorage> { PreferencesTokenStorage(get()) }
        factory<SmsCodePreferences> { SmsCodePreferences(get(), Gson()) }
        factory<DeviceInfo> { DeviceInfo(get()) }
        factory<AppContextHolder> { AppContextHolder(androidApplication()) }
        factory<AuthRepository> { AuthRepository(get(), get(), get()) }
        factory<AuthViewModel> { AuthViewModel(get(), get(), get(), get()) }
    },
    // The profile tab: the profile API, the user's sync, the languages' and the sign-out's view models.
    module {
        single<ProfileApi> { get<Retrofit>().create(ProfileApi::class.java) }
        factory<IoDatabaseRunner> { IoDatabaseRunner(get(), get()) }
        factory<UserSessionViewModel> { UserSessionViewModel(get(), get()) }
        factory<LanguageViewModel> { LanguageViewModel(get(), get(), get()) }
        factory<SignOutViewModel> { SignOutViewModel(androidApplication(), get()) }
    },
    // app.di2.AppModuleDefinition's onboarding: the preferences holder, the onboarding's store and
    // its view model (NewIntroActivity's navigation to the main screen).
    module {
        factory<PrefsHolder> { PrefsHolder(get()) }
        factory<OnboardingRepository> { OnboardingRepository(get()) }
        factory<OnboardingViewModel> { OnboardingViewModel(get()) }
    },
    // app.di2.AppModuleDefinition's onboarding find step (its definition 14): the search step's view model,
    // with the location checks it takes under its source names (LocationProvider on the app's context).
    module {
        factory<app.feedback.LocationProvider> { app.feedback.LocationProvider(androidApplication()) }
        factory<app.onboarding.SearchOnboardingViewModel> {
            app.onboarding.SearchOnboardingViewModel(get(), get(), app.feedback.CurrentLocationRequest(get()),
                app.feedback.ProviderEnabledCheck(get()), app.feedback.PermissionCheck(get()))
        }
    },
    // app.di2.AppModuleDefinition's tour data (its definitions 5 and 6): the booking and event APIs,
    // the downloaded tours' writer and TourRepository, and the tour preview's TourViewModel.
    module {
        single<BookingApi> { get<Retrofit>().create(BookingApi::class.java) }
        single<EventStatsService> { get<Retrofit>().create(EventStatsService::class.java) }
        factory<QuestDownloadSource> { QuestOfflineDownloader(androidApplication(), get()) }
        factory<TourRepository> { TourRepository(get(), get(), get(), get(), get(), get()) }
        factory<TourViewModel> { TourViewModel(get()) }
        factory<presentation.ticket.TicketViewModel> { presentation.ticket.TicketViewModel(androidApplication(), get()) }
        // app.di2.DiModuleBlock's player state: one QuestViewModel for the process, and its preferences.
        factory<PlayerPreferences> { PlayerPreferences(androidApplication()) }
        single<QuestViewModel> { QuestViewModel(get(), get(), androidApplication()) }
    },
    // app.di2.KoinModuleDefinition's tour player (its 18, 19 and 23 to 27): the player's
    // state that MusicService's player joins, the tour screen's view model, the feedback's use cases
    // and view model (its quest is the player's).
    module {
        single<PlayerViewModel> { PlayerViewModel() }
        factory<SolbeRaViewModel> { SolbeRaViewModel(androidApplication(), get(), get(), get()) }
        factory<FeedbackRepository> { FeedbackRepository(get(), get()) }
        factory<CreateUseCase> { CreateUseCase(get()) }
        factory<UpdateUseCase> { UpdateUseCase(get()) }
        factory<SubmitUseCase> { SubmitUseCase(get()) }
        factory<LoadUseCase> { LoadUseCase(get()) }
        factory<DeleteUseCase> { DeleteUseCase(get()) }
        @Suppress("UNCHECKED_CAST")
        factory<FeedbackViewModel> {
            FeedbackViewModel(get(), get(), get(), get(), get(), get(), get<QuestViewModel>().questLive as MutableLiveData<QuestWithEvents>)
        }
    },
    // app.di3.ModuleDefinition's Play services helper and analytics holder (the main screen's explore
    // tab injects both), and the landmark page's view model.
    module {
        single<RouteService> { RouteService() }
        single<ProfileRepository> { ProfileRepository() }
        factory<LandmarkViewModel> { LandmarkViewModel(get(), get()) }
    },
    // app.di2.DiModuleBlock's profileModule: the product page's calendar sheet's view model.
    module {
        factory<app.checkout.viewmodel.CheckoutViewModel> { app.checkout.viewmodel.CheckoutViewModel(get(), get()) }
    },
    // app.di2.DiModuleBlock's download screen's state: the tour's download work and its save.
    module {
        factory<app.download2.TourDownloadStateHolder> { app.download2.TourDownloadStateHolder(androidApplication(), get()) }
    },
    // app.di2.DiModuleBlock's city view model: the city page and the cities list; the attractions page's.
    module {
        factory<CityViewModel> { CityViewModel(get(), get()) }
        factory<StoreAttractionsViewModel> { StoreAttractionsViewModel(get(), get()) }
    },
    // The city page's filter sheets: the language sheet's view model.
    module {
        factory<app.language.filter.LanguageFilterViewModel> { app.language.filter.LanguageFilterViewModel(get()) }
    },
    // The home AI tab: its view model, the profile (ProfileApi, above) it reads the token balance from, and the
    // main screen's shared state.
    module {
        factory<UserRepository> { UserRepository(get()) }
        factory<GenerationViewModel> { GenerationViewModel(androidApplication(), get(), get(), get(), get(), get()) }
        single<AiMainViewModel> { AiMainViewModel() }
    },
    // The author page: AuthorFragment's and AllListBottomSheet's view model and the author API.
    module {
        single<AuthorApi> { get<Retrofit>().create(AuthorApi::class.java) }
        factory<AuthorRepository> { AuthorRepository(get()) }
        factory<AIGenerationViewModel> { AIGenerationViewModel(get(), get(), get()) }
    },
    // The AI tab's balance top-up sheet: its view model over the checkout's payment state and repositories.
    module {
        factory<app.payment.actions.TopUpViewModel> { app.payment.actions.TopUpViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    },
    // The checkout's confirmation page: its view model over the app's preferences; the summary sheet's.
    module {
        factory<CheckoutConfirmationViewModel> { CheckoutConfirmationViewModel(get()) }
        factory<app.checkout2.CheckoutViewModel> { app.checkout2.CheckoutViewModel() }
    },
    // app.di2.DiModuleBlock's event API and its repository: the product page's page view.
    module {
        single<api.EventApi> { get<Retrofit>().create(api.EventApi::class.java) }
        factory<app.repository.EventRepository> { app.repository.EventRepository(get()) }
    },
    // The reservation change screen: UpdateReservationActivity's view model.
    module {
        factory<viewmodel.UpdateReservationViewModel> { viewmodel.UpdateReservationViewModel() }
    },
    // The reservation change sheet: BookingFragment's view model.
    module {
        factory<app.booking.ui.BookingViewModel> { app.booking.ui.BookingViewModel(get()) }
    },
)

/**
 * ApiConstants.setting05: CheckoutActivity loads it on create and unloads it on destroy; its
 * countdown, the booking form's view model (the form reads it before it starts) and the payment
 * step's (a step that a new process restores is made before any form starts).
 */
val checkoutActivityModule = module {
    factory<CountdownViewModel> { CountdownViewModel() }
    factory<RegistrationViewModel> { RegistrationViewModel(get(), androidApplication(), get()) }
    factory<CheckoutViewModel> { CheckoutViewModel(get(), get(), androidApplication()) }
}

/** ApiConstants.setting06: the booking form loads it on start; nothing the built screens read is left for it. */
val bookingFormModule = module {
}
