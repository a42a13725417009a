/*
 * Builds the app's dependency objects through a two-argument function. Each instance carries a
 * fixed variant code, and invoke switches on that code to construct one kind of object. Every
 * collaborator is fetched from the DependencyScope by class. Objects built by one branch, such as
 * the database, the API proxies, LocationProvider or the ExoPlayer, reach other branches only
 * through those scope lookups. The companion object holds one prebuilt instance for each code from
 * 0 to 29.
 */
package app.di2

import account.AccountViewModel
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.media3.exoplayer.ExoPlayer
import api.AuthorApi
import api.BookingApi
import api.EventStatsService
import api.StoreApi
import appcontext.CoroutineTrace
import audio.PlaybackManager
import author.AuthorViewModel
import app.checkout.viewmodel.CheckoutViewModel
import app.city.ui.ExploreCityViewModel
import com.nordator.app.db.ApplicationDatabase
import com.nordator.app.network.api.OnDemandApi
import common.Logger
import converters.JsonConverterFactory
import app.database.migrations.QuestDownloadSource
import app.database.migrations.QuestOfflineDownloader
import app.database.migrations.SchemaMigration
import feedback.LocationProvider
import app.feedback.PrefsHolder
import app.aigeneration.GenerationViewModel
import interceptors.RequestInterceptor
import kotlin.jvm.internal.Lambda
import language.LanguageFilterViewModel
import network.RetrofitBuilder
import app.generation.state.OnDemandMapViewModel
import app.onboarding.OnboardingViewModel
import app.onboarding.SearchOnboardingViewModel
import params.KoinParams
import app.integrations.GooglePayParamsProvider
import player.PlayerBuilder
import prefs.OnboardingStore
import app.repository.AuthRepository
import app.repository.AuthorRepository
import app.repository.CheckoutRepository
import repository.CityRepository
import app.repository.DataRepository
import app.repository.DiscountRepository
import app.repository.OnDemandRepository
import app.repository.TourRepository
import scope.DependencyScope
import search.CacheSearchSource
import search.LocalSearchSource
import search.RemoteSearchSource
import storage.AudioStorage
import storage.FileStorage
import tasks.TaskScheduler
import app.timeslot.TimeslotViewModel
import app.payment.actions.TopUpViewModel
import util.ViewUtils
import app.util2.WorkManagerContext

/**
 * Definizioni dei componenti dell'applicazione.
 * Ogni istanza, in base a [variant], crea un ViewModel o un componente chiave.
 */
class AppModuleDefinition(arity: Int, @JvmField val variant: Int) :
    Lambda<Any>(arity), Function2<DependencyScope, KoinParams, Any> {

    /**
     * Returns a newly constructed object on every call and caches nothing, so any reuse of one
     * instance is up to the caller. Within a branch, the scope lookups run in source order before
     * the constructor. If a lookup throws, nothing after it in that branch runs.
     */
    override fun invoke(scope: DependencyScope, params: KoinParams): Any {
        // The variant is fixed at construction, so a given instance always takes the same branch.
        // Codes 0 to 28 have their own branches, and every other value, 29 included, goes to the
        // else branch.
        when (variant) {
            // --- viewModel ---
            0 -> {
                val session: AppSession = scope.get(null, AppSession::class, null)
                val authRepository: AuthRepository = scope.get(null, AuthRepository::class, null)
                // The session is looked up first but passed second, because the constructor call,
                // not the lookup order, decides argument order.
                return CheckoutViewModel(authRepository, session)
            }

            // --- viewModel ---
            1 -> {
                val session: AppSession = scope.get(null, AppSession::class, null)
                return LanguageFilterViewModel(session)
            }

            // --- single: API di prenotazione ---
            2 -> {
                // Branches 16 and 25 repeat these steps and differ only in the interface passed to
                // create. A change to interceptors, converters or client setup has to be made in
                // all three.
                val client = ApiConstants.createHttpClient()
                val baseUrl = ApiConstants.baseUrl
                // The instance built with 0 is created first but added second, so the interceptors
                // are attached in the order 1, then 0, regardless of construction order.
                val authInterceptor = RequestInterceptor(0)
                val retrofit = RetrofitBuilder()
                retrofit.baseUrl(baseUrl)
                // The JSON converter factory is appended straight to the builder's list rather
                // than through a builder method.
                retrofit.converterFactories.add(JsonConverterFactory.create())
                retrofit.addInterceptor(RequestInterceptor(1))
                retrofit.addInterceptor(authInterceptor)
                retrofit.client(client)
                // build() runs only after the base URL, converter, both interceptors and client
                // are set, so the BookingApi proxy is created from a fully configured builder.
                return retrofit.build().create(BookingApi::class.java)
            }

            // --- single ---
            3 -> {
                // Takes the Android context through CoroutineTrace rather than by a class lookup,
                // and returns whatever WorkManagerContext.getInstance gives for it.
                return WorkManagerContext.getInstance(CoroutineTrace.androidContext(scope))
            }

            // --- single: database ---
            4 -> {
                // Opens ApplicationDatabase under the fixed name "database", with the context
                // taken from the scope through CoroutineTrace.
                val databaseBuilder = ViewUtils.databaseBuilder(
                    CoroutineTrace.androidContext(scope),
                    ApplicationDatabase::class.java,
                    "database"
                )

                // The first two arguments of the four migrations chain together: 9 to 10, 10 to
                // 11, 11 to 12, 12 to 13, each starting where the previous one ends. A further
                // step would continue from 13. The third argument differs per migration and is
                // passed as given.
                databaseBuilder.addMigrations(SchemaMigration(9, 10, 5))
                databaseBuilder.addMigrations(SchemaMigration(10, 11, 2))
                databaseBuilder.addMigrations(SchemaMigration(11, 12, 3))
                databaseBuilder.addMigrations(SchemaMigration(12, 13, 4))
                // Both flags are assigned before build(), so they are part of the builder's state
                // when the database is created.
                databaseBuilder.allowMainThreadQueries = false
                databaseBuilder.fallbackToDestructiveMigration = true

                return databaseBuilder.build()
            }

            // --- factory ---
            5 -> {
                // Here the context comes from a plain class lookup, unlike branches 3, 4 and 8,
                // which go through CoroutineTrace.
                val context: Context = scope.get(null, Context::class, null)
                val database: ApplicationDatabase = scope.get(null, ApplicationDatabase::class, null)
                return QuestOfflineDownloader(context, database)
            }

            // --- factory ---
            6 -> {
                // TourRepository combines both network APIs, the stats service, the database, the
                // quest download source and the session. All six come from the scope, so
                // BookingApi here is whatever the scope binds for that class, such as the proxy
                // from branch 2.
                val bookingApi: BookingApi = scope.get(null, BookingApi::class, null)
                val storeApi: StoreApi = scope.get(null, StoreApi::class, null)
                val eventStatsService: EventStatsService = scope.get(null, EventStatsService::class, null)
                val database: ApplicationDatabase = scope.get(null, ApplicationDatabase::class, null)
                val downloadSource: QuestDownloadSource = scope.get(null, QuestDownloadSource::class, null)
                val session: AppSession = scope.get(null, AppSession::class, null)
                return TourRepository(bookingApi, storeApi, eventStatsService, database, downloadSource, session)
            }

            // --- viewModel ---
            7 -> {
                // Resolving TourRepository may in turn need all six lookups of branch 6, so a
                // missing binding there also stops this view model from being built.
                val tourRepository: TourRepository = scope.get(null, TourRepository::class, null)
                val dataRepository: DataRepository = scope.get(null, DataRepository::class, null)
                val session: AppSession = scope.get(null, AppSession::class, null)
                val payParamsProvider: GooglePayParamsProvider =
                    scope.get(null, GooglePayParamsProvider::class, null)
                return AccountViewModel(tourRepository, dataRepository, session, payParamsProvider)
            }

            // --- factory ---
            8 -> {
                // Branches 9, 10 and 11 each look LocationProvider up again, so each search source
                // gets whatever instance the scope returns for that class.
                val context = CoroutineTrace.androidContext(scope)
                return LocationProvider(context)
            }

            // --- factory ---
            9 -> {
                val locationProvider: LocationProvider = scope.get(null, LocationProvider::class, null)
                // Branches 9 to 11 share one shape, one LocationProvider in and one source out.
                // Branch 14 asks for all three sources.
                return CacheSearchSource(locationProvider)
            }

            // --- factory ---
            10 -> {
                val locationProvider: LocationProvider = scope.get(null, LocationProvider::class, null)
                return LocalSearchSource(locationProvider)
            }

            // --- factory ---
            11 -> {
                val locationProvider: LocationProvider = scope.get(null, LocationProvider::class, null)
                return RemoteSearchSource(locationProvider)
            }

            // --- factory ---
            12 -> {
                // Branches 12, 13 and 15 form a chain. SharedPreferences is wrapped in
                // PrefsHolder, OnboardingStore wraps that, and OnboardingViewModel takes the
                // store.
                val preferences: SharedPreferences = scope.get(null, SharedPreferences::class, null)
                return PrefsHolder(preferences)
            }

            // --- factory ---
            13 -> {
                val prefsHolder: PrefsHolder = scope.get(null, PrefsHolder::class, null)
                return OnboardingStore(prefsHolder)
            }

            // --- viewModel ---
            14 -> {
                val authRepository: AuthRepository = scope.get(null, AuthRepository::class, null)
                val session: AppSession = scope.get(null, AppSession::class, null)
                val cacheSource: CacheSearchSource = scope.get(null, CacheSearchSource::class, null)
                val localSource: LocalSearchSource = scope.get(null, LocalSearchSource::class, null)
                val remoteSource: RemoteSearchSource = scope.get(null, RemoteSearchSource::class, null)
                // The sources are passed in the order cache, local, remote, after the repository
                // and session.
                return SearchOnboardingViewModel(authRepository, session, cacheSource, localSource, remoteSource)
            }

            // --- viewModel ---
            15 -> {
                val onboardingStore: OnboardingStore = scope.get(null, OnboardingStore::class, null)
                return OnboardingViewModel(onboardingStore)
            }

            // --- single: API on demand ---
            16 -> {
                // Uses the same steps as branch 2 but ends in an OnDemandApi proxy. Branch 18
                // resolves that proxy by class to build OnDemandRepository.
                val client = ApiConstants.createHttpClient()
                val baseUrl = ApiConstants.baseUrl
                val authInterceptor = RequestInterceptor(0)
                val retrofit = RetrofitBuilder()
                retrofit.baseUrl(baseUrl)
                retrofit.converterFactories.add(JsonConverterFactory.create())
                retrofit.addInterceptor(RequestInterceptor(1))
                retrofit.addInterceptor(authInterceptor)
                retrofit.client(client)
                return retrofit.build().create(OnDemandApi::class.java)
            }

            // --- single: ExoPlayer ---
            17 -> {
                val context: Context = scope.get(null, Context::class, null)
                val playerBuilder = PlayerBuilder(context)
                // The builder was created in this call, so the guard against a second build holds
                // here. It could only trip if the builder were reused.
                Logger.checkState(!playerBuilder.buildCalled)
                // The flag is set after the guard and before build(), so it is in the builder's
                // state when the player is created.
                playerBuilder.handleAudioBecomingNoisy = true
                return playerBuilder.build()
            }

            // --- factory ---
            18 -> {
                val api: OnDemandApi = scope.get(null, OnDemandApi::class, null)
                val eventStatsService: EventStatsService = scope.get(null, EventStatsService::class, null)
                val fileStorage: FileStorage = scope.get(null, FileStorage::class, null)
                // The repository takes the API proxy, stats service and file storage in that
                // order. The stats service is shared by type with branches 6 and 22.
                return OnDemandRepository(api, eventStatsService, fileStorage)
            }

            // --- viewModel ---
            19 -> {
                val application: Application = scope.get(null, Application::class, null)
                val cityRepository: CityRepository = scope.get(null, CityRepository::class, null)
                val dataRepository: DataRepository = scope.get(null, DataRepository::class, null)
                val tourRepository: TourRepository = scope.get(null, TourRepository::class, null)
                val session: AppSession = scope.get(null, AppSession::class, null)
                val onDemandRepository: OnDemandRepository = scope.get(null, OnDemandRepository::class, null)
                // The city repository is looked up before the tour repository, but the tour
                // repository is passed first. Only the constructor call fixes argument order.
                return GenerationViewModel(
                    application,
                    tourRepository,
                    cityRepository,
                    dataRepository,
                    session,
                    onDemandRepository
                )
            }

            // --- viewModel ---
            20 -> {
                val application: Application = scope.get(null, Application::class, null)
                val onDemandRepository: OnDemandRepository = scope.get(null, OnDemandRepository::class, null)
                val dataRepository: DataRepository = scope.get(null, DataRepository::class, null)
                val session: AppSession = scope.get(null, AppSession::class, null)
                val checkoutRepository: CheckoutRepository = scope.get(null, CheckoutRepository::class, null)
                val player: ExoPlayer = scope.get(null, ExoPlayer::class, null)
                val playbackManager: PlaybackManager = scope.get(null, PlaybackManager::class, null)
                // This view model takes both the ExoPlayer, such as the one from branch 17, and a
                // PlaybackManager, which branch 23 builds from checkout, session and audio
                // storage.
                return OnDemandMapViewModel(
                    application,
                    onDemandRepository,
                    dataRepository,
                    session,
                    checkoutRepository,
                    player,
                    playbackManager
                )
            }

            // --- viewModel ---
            21 -> {
                val application: Application = scope.get(null, Application::class, null)
                val playbackManager: PlaybackManager = scope.get(null, PlaybackManager::class, null)
                val checkoutRepository: CheckoutRepository = scope.get(null, CheckoutRepository::class, null)
                val dataRepository: DataRepository = scope.get(null, DataRepository::class, null)
                val session: AppSession = scope.get(null, AppSession::class, null)
                val discountRepository: DiscountRepository = scope.get(null, DiscountRepository::class, null)
                // discountRepository is fetched last but passed before session, following the
                // constructor call rather than the lookup order.
                return TopUpViewModel(
                    application,
                    playbackManager,
                    checkoutRepository,
                    dataRepository,
                    discountRepository,
                    session
                )
            }

            // --- factory ---
            22 -> {
                val eventStatsService: EventStatsService = scope.get(null, EventStatsService::class, null)
                // DiscountRepository needs only the event stats service.
                return DiscountRepository(eventStatsService)
            }

            // --- factory ---
            23 -> {
                val checkoutRepository: CheckoutRepository = scope.get(null, CheckoutRepository::class, null)
                val session: AppSession = scope.get(null, AppSession::class, null)
                val audioStorage: AudioStorage = scope.get(null, AudioStorage::class, null)
                // Branches 20 and 21 both look PlaybackManager up, and these three lookups run
                // every time this branch builds one.
                return PlaybackManager(checkoutRepository, session, audioStorage)
            }

            // --- single ---
            24 -> {
                // Has no collaborators, so nothing is looked up from the scope.
                return TaskScheduler()
            }

            // --- single: API degli autori ---
            25 -> {
                // Same steps as branches 2 and 16, except the 0 interceptor is created before the
                // base URL is read. Attach order is still 1, then 0.
                val client = ApiConstants.createHttpClient()
                val authInterceptor = RequestInterceptor(0)
                val baseUrl = ApiConstants.baseUrl
                val retrofit = RetrofitBuilder()
                retrofit.baseUrl(baseUrl)
                retrofit.converterFactories.add(JsonConverterFactory.create())
                retrofit.addInterceptor(RequestInterceptor(1))
                retrofit.addInterceptor(authInterceptor)
                retrofit.client(client)
                return retrofit.build().create(AuthorApi::class.java)
            }

            // --- factory ---
            26 -> {
                val authorApi: AuthorApi = scope.get(null, AuthorApi::class, null)
                // The author repository wraps only the AuthorApi proxy, such as the one from
                // branch 25.
                return AuthorRepository(authorApi)
            }

            // --- viewModel ---
            27 -> {
                val authorRepository: AuthorRepository = scope.get(null, AuthorRepository::class, null)
                val authRepository: AuthRepository = scope.get(null, AuthRepository::class, null)
                val session: AppSession = scope.get(null, AppSession::class, null)
                // Takes both the author repository and the general AuthRepository, plus the
                // session.
                return AuthorViewModel(authorRepository, authRepository, session)
            }

            // --- viewModel ---
            28 -> {
                val authRepository: AuthRepository = scope.get(null, AuthRepository::class, null)
                val session: AppSession = scope.get(null, AppSession::class, null)
                // Same two lookups in the same order as the else branch, with a different view
                // model built from them.
                return ExploreCityViewModel(authRepository, session)
            }

            // --- viewModel ---
            else -> {
                // Reached for code 29, which TIMESLOT_VIEW_MODEL uses, and for any code outside 0
                // to 28. Any such code yields a TimeslotViewModel rather than an error.
                val authRepository: AuthRepository = scope.get(null, AuthRepository::class, null)
                val session: AppSession = scope.get(null, AppSession::class, null)
                return TimeslotViewModel(authRepository, session)
            }
        }
    }

    /**
     * Holds one shared instance per code, 0 through 29 in declaration order. Each passes arity 2
     * to Lambda, matching the two parameters of invoke. A new definition needs its own when branch
     * before else plus a constant with an unused code; otherwise it lands in the TimeslotViewModel
     * branch.
     */
    companion object {
        @JvmField val CHECKOUT_VIEW_MODEL = AppModuleDefinition(2, 0)
        @JvmField val LANGUAGE_FILTER_VIEW_MODEL = AppModuleDefinition(2, 1)
        @JvmField val BOOKING_API = AppModuleDefinition(2, 2)
        @JvmField val WORK_MANAGER_CONTEXT = AppModuleDefinition(2, 3)
        @JvmField val APPLICATION_DATABASE = AppModuleDefinition(2, 4)
        @JvmField val QUEST_OFFLINE_DOWNLOADER = AppModuleDefinition(2, 5)
        @JvmField val TOUR_REPOSITORY = AppModuleDefinition(2, 6)
        @JvmField val ACCOUNT_VIEW_MODEL = AppModuleDefinition(2, 7)
        @JvmField val LOCATION_PROVIDER = AppModuleDefinition(2, 8)
        @JvmField val CACHE_SEARCH_SOURCE = AppModuleDefinition(2, 9)
        @JvmField val LOCAL_SEARCH_SOURCE = AppModuleDefinition(2, 10)
        @JvmField val REMOTE_SEARCH_SOURCE = AppModuleDefinition(2, 11)
        @JvmField val PREFS_HOLDER = AppModuleDefinition(2, 12)
        @JvmField val ONBOARDING_STORE = AppModuleDefinition(2, 13)
        @JvmField val SEARCH_ONBOARDING_VIEW_MODEL = AppModuleDefinition(2, 14)
        @JvmField val ONBOARDING_VIEW_MODEL = AppModuleDefinition(2, 15)
        @JvmField val ON_DEMAND_API = AppModuleDefinition(2, 16)
        @JvmField val EXO_PLAYER = AppModuleDefinition(2, 17)
        @JvmField val ON_DEMAND_REPOSITORY = AppModuleDefinition(2, 18)
        @JvmField val GENERATION_VIEW_MODEL = AppModuleDefinition(2, 19)
        @JvmField val ON_DEMAND_MAP_VIEW_MODEL = AppModuleDefinition(2, 20)
        @JvmField val TOP_UP_VIEW_MODEL = AppModuleDefinition(2, 21)
        @JvmField val DISCOUNT_REPOSITORY = AppModuleDefinition(2, 22)
        @JvmField val PLAYBACK_MANAGER = AppModuleDefinition(2, 23)
        @JvmField val TASK_SCHEDULER = AppModuleDefinition(2, 24)
        @JvmField val AUTHOR_API = AppModuleDefinition(2, 25)
        @JvmField val AUTHOR_REPOSITORY = AppModuleDefinition(2, 26)
        @JvmField val AUTHOR_VIEW_MODEL = AppModuleDefinition(2, 27)
        @JvmField val EXPLORE_CITY_VIEW_MODEL = AppModuleDefinition(2, 28)
        @JvmField val TIMESLOT_VIEW_MODEL = AppModuleDefinition(2, 29)
    }
}
