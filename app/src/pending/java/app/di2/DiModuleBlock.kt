/*
 * Declares Koin modules that wire Retrofit APIs, a Room database, repositories, view models and
 * helpers into one dependency graph. A `single` entry builds its object lazily on first request,
 * then hands that same object to every later caller for the container's life. A `factory` entry
 * builds a new object on each request. Each `get()` argument is resolved by the constructor
 * parameter's type from any loaded module, so chains like API, then repository, then view model
 * only resolve when every module supplying those types is loaded together. Resolution is lazy, so
 * an unbound type fails only when something first asks for it.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import androidx.media3.exoplayer.ExoPlayer
import androidx.room.Room
import api.AuthApi
import api.AuthService
import api.AuthorApi
import api.CheckoutApi
import api.CityApi
import api.EventApi
import api.EventStatsService
import api.ProfileApi
import api.StoreApi
import agreement.AuthViewModel
import app.aigeneration.GenerationViewModel
import app.aigeneration.ui.AIGenerationViewModel
import app.booking.ui.BookingViewModel
import app.cache.ProductCache
import app.checkout.CheckoutFragment
import app.checkout.viewmodel2.CountdownViewModel
import app.checkout.viewmodel2.ProfileViewModel
import app.checkout3.PaymentViewModel
import app.city.ui.ExploreCityViewModel
import app.city.ui2.CityFilterViewModel
import app.city.ui2.CityViewModel
import app.city.ui2.FavoritesViewModel
import app.city.ui2.SearchViewModel
import app.city.ui2.StoreSearchQueryViewModel
import app.config.ConfigStore
import app.data.BookingRepository
import app.data.ProfileRepository
import app.data.SearchRepository
import app.data.SessionRepository
import app.data.TicketRepository
import app.description.DescriptionRepository
import app.download2.TourDownloadStateHolder
import app.event.coroutines.MetricsHolder
import app.event.coroutines.QuestViewModel
import app.factory.ProductListViewModel
import app.feedback.FeedbackDataSource
import app.feedback.LocationProvider2
import app.feedback.PrefsHolder
import feedback.FeedbackViewModel
import app.generation.state.OnDemandMapViewModel
import app.landmark.listeners.LandmarkListener
import app.language.filter.LanguageFilterViewModel
import app.onboarding.OnboardingViewModel
import app.onboarding.SearchOnboardingViewModel
import app.payment.actions.TopUpViewModel
import app.player.PlayerPreferences
import app.repository.AuthRepository
import app.repository.AuthorRepository
import app.repository.CheckoutRepository
import app.repository.DiscountRepository
import app.repository.EventRepository
import app.repository.OnDemandRepository
import app.repository.StoreRepository
import app.repository.TourRepository
import app.repository.UserRepository
import app.scope.ApplicationScope
import app.screens.listeners.ScreenListener
import app.search.SearchStateHolder
import app.session.LanguageViewModel
import app.session.UserSessionViewModel
import app.timeslot.CacheSearchSource
import app.timeslot.LocalSearchSource
import app.timeslot.RemoteSearchSource
import app.timeslot.TimeslotViewModel
import app.tour.preview.TourViewModel
import app.solbera.SolbeRaViewModel
import app.ui.tour.MapViewModel
import com.nordator.app.db.ApplicationDatabase
import com.nordator.app.network.api.OnDemandApi
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import presentation.ticket.TicketViewModel
import retrofit2.Retrofit

val preferencesModule = module {
    // Every `get<SharedPreferences>()` in the graph receives this one "tour_state" file, opened in
    // private mode, because this is the only SharedPreferences binding here.
    single<SharedPreferences> { androidApplication().getSharedPreferences("tour_state", Context.MODE_PRIVATE) }
}

val landmarkModule = module {
    // A factory, so each injection point gets its own listener with no shared state.
    factory<LandmarkListener> { LandmarkListener() }
}

val favoritesModule = module {
    factory<FavoritesViewModel> { FavoritesViewModel(androidApplication()) }
}

val authModule = module {
    ////////// AUTH //////////
    single<AuthApi> { get<Retrofit>().create(AuthApi::class.java) }
    // Kept as a single so all repositories and view models that take a ConfigStore read and write
    // the same instance.
    single<ConfigStore> { ConfigStore(androidApplication()) }
    // The six `get()` calls are filled by type from the constructor signature, not by their
    // position in this list, so reordering constructor parameters needs no change here.
    factory<AuthRepository> { AuthRepository(get(), get(), get(), get(), get(), get()) }
    factory<AuthViewModel> { AuthViewModel(get(), get(), get(), get(), get()) }
    //////////
}

val cityFilterModule = module {
    ////////// CITY FILTER //////////
    factory<CityFilterViewModel> { CityFilterViewModel(androidApplication()) }
    //////////
}

val fragmentModule = module {
    ////////// FRAGMENT VIEW MODELS //////////
    factory<ScreenListener> { ScreenListener(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The fully qualified name keeps this binding distinct from the other CheckoutViewModel
    // classes registered in checkoutModule and profileModule; Koin keys each binding by its class.
    factory<app.payment.actions.CheckoutViewModel> { app.payment.actions.CheckoutViewModel(get(), get(), get()) }
    // A factory, so every request yields a fresh fragment instance rather than reusing one already
    // attached elsewhere.
    factory<CheckoutFragment> { CheckoutFragment(get()) }
    //////////
}

val checkoutModule = module {
    ////////// CHECKOUT VIEW MODELS //////////
    factory<app.checkout2.CheckoutViewModel> { app.checkout2.CheckoutViewModel(get(), get(), get(), get(), get(), get(), get()) }
    //////////
}

val tourModule = module {
    ////////// TOUR VIEW MODELS //////////
    factory<TourViewModel> { TourViewModel(get(), get(), get(), get(), androidApplication()) }
    // Built per request from the application context, so two holders obtained separately do not
    // share in-memory state.
    factory<TourDownloadStateHolder> { TourDownloadStateHolder(androidApplication()) }
    //////////
}

val eventModule = module {
    // Needs a Retrofit binding in the container; the generated API proxy is cached as a single so
    // it is created once.
    single<EventApi> { get<Retrofit>().create(EventApi::class.java) }
    // Each request builds a new repository, but all of them share the single EventApi above.
    factory<EventRepository> { EventRepository(get()) }
}

val productListModule = module {
    ////////// VIEW MODELS //////////
    factory<ProductListViewModel> { ProductListViewModel(get(), get()) }
    //////////
}

val networkingModule = module {
    ////////// NETWORKING //////////
    single<EventStatsService> { get<Retrofit>().create(EventStatsService::class.java) }
    // Both arguments come from other modules by type, so this fails at first request if either
    // type is unbound.
    factory<FeedbackDataSource> { FeedbackDataSource(get(), get()) }
    factory<SearchRepository> { SearchRepository(get()) }
    factory<TicketRepository> { TicketRepository(get()) }
    factory<BookingRepository> { BookingRepository(get(), get()) }
    factory<ProfileRepository> { ProfileRepository(get(), get()) }
    factory<SessionRepository> { SessionRepository(get(), get(), get()) }
    factory<PlayerPreferences> { PlayerPreferences(androidApplication()) }
    // Unlike the other view models here, this is a single: every caller shares one instance and
    // its state for the container's lifetime, not per screen.
    single<QuestViewModel> { QuestViewModel(androidApplication(), get(), get(), get()) }
    factory<BookingViewModel> { BookingViewModel(get()) }
    factory<FeedbackViewModel> { FeedbackViewModel(get()) }
    factory<SolbeRaViewModel> { SolbeRaViewModel(get(), get()) }
    factory<MapViewModel> { MapViewModel(get(), get()) }
    //////////
}

val cityModule = module {
    ////////// CITY VIEWMODELS //////////
    factory<ExploreCityViewModel> { ExploreCityViewModel(androidApplication(), get(), get(), get(), get()) }
    factory<LanguageFilterViewModel> { LanguageFilterViewModel(get()) }
    //////////
}

val databaseModule = module {
    ////////// DATABASE //////////
    single<CityApi> { get<Retrofit>().create(CityApi::class.java) }
    single<ApplicationScope> { ApplicationScope() }
    // A single, so one Room database connection pool serves every DAO consumer.
    single<ApplicationDatabase> {
        // `fallbackToDestructiveMigration()` means a schema version change with no matching
        // migration drops and recreates the tables, losing stored data instead of crashing.
        Room.databaseBuilder(
            androidApplication(),
            ApplicationDatabase::class.java, "tour-database"
        )
            .fallbackToDestructiveMigration()
            .build()
    }
    // Pulls the quest DAO from the singleton database, so every new QuestDownloadSource works on
    // the same underlying database.
    factory<app.database.migrations.QuestDownloadSource> { app.database.migrations.QuestDownloadSource(get<ApplicationDatabase>().questDao()) }
    factory<TourRepository> { TourRepository(get(), get(), get()) }
    factory<DescriptionRepository> { DescriptionRepository() }
    //////////
}

val searchSourcesModule = module {
    ////////// SEARCH SOURCES //////////
    factory<LocationProvider2> { LocationProvider2(androidApplication()) }
    // A new local source per request; its two dependencies are resolved by type each time.
    factory<LocalSearchSource> { LocalSearchSource(get(), get()) }
    factory<CacheSearchSource> { CacheSearchSource(get(), get()) }
    factory<RemoteSearchSource> { RemoteSearchSource(get()) }
    //////////
}

val onboardingModule = module {
    ////////// HELPERS //////////
    factory<PrefsHolder> { PrefsHolder(androidApplication()) }
    factory<SearchStateHolder> { SearchStateHolder(androidApplication()) }
    //////////

    ////////// VIEW MODELS //////////
    factory<SearchOnboardingViewModel> { SearchOnboardingViewModel() }
    factory<OnboardingViewModel> { OnboardingViewModel(androidApplication()) }
    //////////
}

val generationModule = module {
    ////////// AI GENERATION MODULES //////////
    single<OnDemandApi> { get<Retrofit>().create(OnDemandApi::class.java) }
    // One shared player for the whole container: releasing or reconfiguring it from one consumer
    // affects every other holder of it.
    single<ExoPlayer> { ExoPlayer.Builder(androidApplication()).build() }
    factory<OnDemandRepository> { OnDemandRepository(get()) }
    factory<GenerationViewModel> { GenerationViewModel(get(), get(), get()) }
    factory<OnDemandMapViewModel> { OnDemandMapViewModel(get(), get(), get(), get()) }
    // The application context is passed directly rather than resolved by `get()`, since it comes
    // from `androidApplication()`.
    factory<PaymentViewModel> { PaymentViewModel(get(), androidApplication()) }
    //////////
}

val paymentModule = module {
    ////////// Payment Modules //////////
    factory<DiscountRepository> { DiscountRepository() }
    factory<TopUpViewModel> { TopUpViewModel(get(), androidApplication()) }
    //////////
}

/**
 * MetricsHolder is a single, so all users read and write the same metrics object.
 */
val toolsModule = module {
    ////////// TOOLS //////////
    single<MetricsHolder>{ MetricsHolder() }
    //////////
}

val profileModule = module {
    ////////// PROFILE INJECTIONS //////////
    single<AuthorApi> { get<Retrofit>().create(AuthorApi::class.java) }
    factory<AuthorRepository> { AuthorRepository() }
    factory<AIGenerationViewModel> { AIGenerationViewModel(get(), get(), get(), get(), get(), get()) }
    factory<TimeslotViewModel> { TimeslotViewModel(get(), get()) }
    // This third CheckoutViewModel type is bound separately; its four dependencies resolve by type
    // like the others.
    factory<app.checkout.viewmodel.CheckoutViewModel> {
        app.checkout.viewmodel.CheckoutViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    factory<ProfileViewModel> { ProfileViewModel(get(), get()) }
    factory<CountdownViewModel> { CountdownViewModel(get()) }
    ////////////////////////////////////////////////
}

val searchModule = module {
    ////////// SEARCH MODULES //////////
    factory<SearchViewModel> { SearchViewModel(get(), get(), get()) }
    //////////
}

val languageModule = module {
    ////////// LANGUAGE MODULES //////////
    factory<CityConfig> { CityConfig() }
    // A new LanguageViewModel per request; its six dependencies include the CityConfig factory
    // above, so each instance gets its own CityConfig.
    factory<LanguageViewModel> { LanguageViewModel(get(), get(), get(), get(), get(), get()) }
    //////////
}

val storeModule = module {
    ////////// UI MODULES //////////
    single<StoreApi> { get<Retrofit>().create(StoreApi::class.java) }
    single<CheckoutApi> { get<Retrofit>().create(CheckoutApi::class.java) }
    single<AuthService> { get<Retrofit>().create(AuthService::class.java) }
    factory<StoreRepository> { StoreRepository(get(), get()) }
    factory<CheckoutRepository> { CheckoutRepository(get(), get()) }
    factory<StoreSearchQueryViewModel> { StoreSearchQueryViewModel(get(), get(), get()) }
    factory<CityViewModel> { CityViewModel(get(), get()) }
    // A single, so every consumer sees the same cached products; a factory here would give each
    // caller an empty, separate cache.
    single<ProductCache> { ProductCache(get()) }
    //////////
}

val ticketModule = module {
    ////////////////////////////////////////////////
    factory<TicketViewModel> { TicketViewModel(get(), get()) }
    //////////////////////////////////////////////
}

val userModule = module {
    // Single ProfileApi proxy from the shared Retrofit instance, reused by every UserRepository
    // built below.
    single<ProfileApi> { get<Retrofit>().create(ProfileApi::class.java) }
    factory<UserRepository> { UserRepository(get(), get()) }
    // A new session view model per request, so session state lives in the shared repositories or
    // stores it depends on, not in this object.
    factory<UserSessionViewModel> { UserSessionViewModel(get(), get(), get()) }
    //////////////////////////////////////////////
}
