/*
 * Builds the app's dependency objects from one function class: each instance carries an index, and
 * invoke uses that index to choose a constructor and pulls its arguments from the given
 * DependencyScope. The companion exposes one instance per index, so registering them lets the
 * scope resolve types that other cases then request by type, such as TourRepository or
 * QuestViewModel. Indices 3, 14 and 21 assemble three API services in identical steps and differ
 * only in the interface they create. Index 29, like any other index without its own case, falls to
 * the else branch and builds QuestViewModel.
 */
package app.di2

import Af.AudioGuideViewModel
import Ag.SolbeRaViewModel
import Bf.CityListViewModel
import Eg.AuthRepository
import Eg.DataRepository
import Eg.DiscountRepository
import Eg.RepositoryFactory
import Eg.TourRepository
import Ff.ListenersViewModel
import G5.CoroutineTrace
import Gf.GalleryViewModel
import Gg.QuestViewModel
import I6.TokenStorageImpl
import If.TextViewModel
import J6.KeyProvider
import Jf.CheckoutRepository
import Jf.CheckoutViewModel
import Kk.KoinParams
import Nk.DependencyScope
import Pe.FeedbackRepository
import Qg.CreateUseCase
import Qg.DeleteUseCase
import Qg.LoadUseCase
import Qg.SubmitUseCase
import Qg.UpdateUseCase
import Vk.RetrofitBuilder
import Wk.RequestInterceptor
import util.CursorUtil
import Xk.JsonConverterFactory
import Ye.AuthApi
import Ye.EventApi
import Ye.FeedbackApi
import android.app.Application
import android.content.Context
import com.nordator.app.db.ApplicationDatabase
import app.landmark.listeners.LandmarkViewModel
import agreement.AuthViewModel
import app.factory.CityDataViewModel
import app.download2.CommentsViewModel
import pf.PlayerPreferences
import app.ui.tour.TourMapViewModel
import app.city.ui2.CityFilterViewModel
import app.city.ui2.FavoritesViewModel
import feedback.FeedbackViewModel

/**
 * Implements the function type (DependencyScope, KoinParams) -> Any, so an instance can be passed
 * wherever such a definition lambda is expected; index is fixed when the instance is built.
 */
class KoinModuleDefinition(private val index: Int) : (DependencyScope, KoinParams) -> Any {
    /**
     * No branch reads params; each argument comes from scope.get, typed either by the constructor
     * parameter or by an explicit type argument.
     */
    override fun invoke(
        scope: DependencyScope,
        params: KoinParams
    ): Any = when (index) {
        // The context comes from CoroutineTrace.context(scope); the else branch passes the same
        // call to QuestViewModel.
        0 -> CursorUtil.defaultPreferences(  CoroutineTrace.context(scope))

        1 -> LandmarkViewModel(
            dataRepository = scope.get(),

            cityConfig = scope.get()
        )

        2 -> FavoritesViewModel(
            dataRepository = scope.get(),
            cityConfig = scope.get()
        )

        // Sets the base URL and a JSON converter, adds two RequestInterceptor call adapter
        // factories, sets a client and creates an AuthApi proxy. Cases 14 and 21 repeat these
        // steps, so any change here has to be copied there to keep the three services alike.
        3 -> {
            val client = ApiConstants.createHttpClient()
            val adapterFactory = RequestInterceptor(0)
            val builder = RetrofitBuilder()
            builder.baseUrl(ApiConstants.baseUrl)
            builder.converterFactories.add(JsonConverterFactory.create())
            // RequestInterceptor(1) is added before adapterFactory, which was built with 0; cases
            // 14 and 21 use the same order.
            builder.addCallAdapterFactory(RequestInterceptor(1))
            builder.addCallAdapterFactory(adapterFactory)
            builder.client(client)
            builder.build().create(AuthApi::class.java)
        }

        // One Context is fetched and handed to both the storage and its KeyProvider.
        4 -> {
            val context = scope.get<Context>()
            TokenStorageImpl(
                context = context,
                keyProvider = KeyProvider(context)
            )
        }

        5 -> AuthRepository(
            api = scope.get(),
            tokenStorage = scope.get(),
            deviceInfo = scope.get()
        )

        6 -> AuthViewModel(
            repository = scope.get(),
            deviceInfo = scope.get(),
            paymentRepository = scope.get(),
            contextHolder = scope.get()
        )
        7 -> CityFilterViewModel(
            dataRepository = scope.get(),
            cityConfig = scope.get()

        )

        // The constructor takes the database, CheckoutRepository and DataRepository in that order,
        // which differs from the order the locals are fetched.
        8 -> {
            val checkoutRepository = scope.get<CheckoutRepository>()
            val database = scope.get<ApplicationDatabase>()
            ListenersViewModel(database, checkoutRepository, scope.get<DataRepository>())
        }
        9 -> CheckoutViewModel(scope.get<CheckoutRepository>(), scope.get<DiscountRepository>(), scope.get<Application>())
        10 -> GalleryViewModel(scope.get<TourRepository>(), scope.get<CityConfig>())

        11 -> {
            // Both dependencies are resolved but not handed to the view model
            scope.get<DiscountRepository>()
            scope.get<CityConfig>()
            TextViewModel().also { it.text = "" }
        }

        12 -> AudioGuideViewModel(scope.get<TourRepository>())

        13 -> CommentsViewModel(
            context = scope.get<Application>(),
            repo = scope.get<TourRepository>()
        )

        14 -> {
            val client = ApiConstants.createHttpClient()
            val adapterFactory = RequestInterceptor(0)
            val builder = RetrofitBuilder()
            builder.baseUrl(ApiConstants.baseUrl)
            builder.converterFactories.add(JsonConverterFactory.create())
            builder.addCallAdapterFactory(RequestInterceptor(1))
            builder.addCallAdapterFactory(adapterFactory)
            builder.client(client)
            builder.build().create(EventApi::class.java)
        }
        // Needs the EventApi that case 14 builds.
        15 -> RepositoryFactory(scope.get<EventApi>())
        16 -> CityDataViewModel(scope.get<DataRepository>(), scope.get<CityConfig>())
        17 -> CityListViewModel(scope.get<DataRepository>(), scope.get<CityConfig>())
        // Five arguments are separate bindings; visibilityFun is instead the locationManager
        // property of a QuestViewModel resolved from the scope, and case 20 reads its properties
        // the same way.
        18 -> FeedbackViewModel(
            createFun = scope.get<CreateUseCase>(),
            updateFun = scope.get<UpdateUseCase>(),
            uploadFun = scope.get<SubmitUseCase>(),
            loadFun = scope.get<LoadUseCase>(),
            deleteFun = scope.get<DeleteUseCase>(),
            queryFun = scope.get<TourRepository>(),
            visibilityFun = scope.get<QuestViewModel>().locationManager
        )

        // Takes the whole QuestViewModel, whereas cases 18 and 20 take only some of its
        // properties.
        19 -> SolbeRaViewModel(
            scope.get<Application>(),
            scope.get<QuestViewModel>(),
            scope.get<TourRepository>(),
            scope.get<PlayerPreferences>()
        )


        // QuestViewModel is resolved four times, once for each property read; whether these are
        // one object depends on how index 29 is registered, not on this code.
        20 -> TourMapViewModel(
            scope.get<TourRepository>(),
            scope.get<QuestViewModel>().tourStatusMonitor,
            scope.get<QuestViewModel>().locationManager,
            scope.get<QuestViewModel>().gpsManager,
            scope.get<QuestViewModel>().tourMapService
        )

        // Same assembly as case 3, but it produces the FeedbackApi that case 22 uses.
        21 -> {
            val client = ApiConstants.createHttpClient()
            val adapterFactory = RequestInterceptor(0)
            val builder = RetrofitBuilder()
            builder.baseUrl(ApiConstants.baseUrl)
            builder.converterFactories.add(JsonConverterFactory.create())
            builder.addCallAdapterFactory(RequestInterceptor(1))
            builder.addCallAdapterFactory(adapterFactory)
            builder.client(client)
            builder.build().create(FeedbackApi::class.java)
        }

        // This repository backs the five use cases in cases 23 to 27, and case 18 hands all five
        // to FeedbackViewModel.
        22 -> FeedbackRepository(scope.get<FeedbackApi>(), scope.get<ApplicationDatabase>())
        23 -> CreateUseCase(feedbackRepository =  scope.get())
        24 -> UpdateUseCase(feedbackRepository =  scope.get())
        25 -> SubmitUseCase(feedbackRepository =  scope.get())
        26 -> LoadUseCase(feedbackRepository =  scope.get())
        27 -> DeleteUseCase(feedbackRepository =  scope.get())


        // Requests Context, while cases 9, 13 and 19 request Application, so both types must be
        // bound for every branch to resolve.
        28 -> PlayerPreferences(context = scope.get<Context>())
        else -> QuestViewModel(
            scope.get<TourRepository>(),
            scope.get<PlayerPreferences>(),
            CoroutineTrace.context(scope)
        )
    }
    /**
     * Each constant wraps one index from 0 to 29. Go by the branch, not the name:
     * databaseViewModel builds ListenersViewModel and databaseRepository builds
     * FeedbackRepository.
     */
    companion object {
        val defaultPreferences = KoinModuleDefinition(0)
        val landmarkViewModel = KoinModuleDefinition(1)
        val favoritesViewModel = KoinModuleDefinition(2)
        val apiService = KoinModuleDefinition(3)
        val storage = KoinModuleDefinition(4)
        val repository = KoinModuleDefinition(5)
        val authViewModel = KoinModuleDefinition(6)
        val cityFilterViewModel = KoinModuleDefinition(7)
        val databaseViewModel = KoinModuleDefinition(8)
        val checkoutViewModel = KoinModuleDefinition(9)
        val galleryViewModel = KoinModuleDefinition(10)
        val textViewModel = KoinModuleDefinition(11)
        val audioGuideViewModel = KoinModuleDefinition(12)
        val commentsViewModel = KoinModuleDefinition(13)
        val apiServiceSecondary = KoinModuleDefinition(14)
        val repositoryFactory = KoinModuleDefinition(15)
        val cityDataViewModel = KoinModuleDefinition(16)
        val cityListViewModel = KoinModuleDefinition(17)
        val feedbackViewModel = KoinModuleDefinition(18)
        val solbeRaViewModel = KoinModuleDefinition(19)
        val tourMapViewModel = KoinModuleDefinition(20)
        val apiServiceTertiary = KoinModuleDefinition(21)
        val databaseRepository = KoinModuleDefinition(22)
        val createUseCase = KoinModuleDefinition(23)
        val updateUseCase = KoinModuleDefinition(24)
        val submitUseCase = KoinModuleDefinition(25)
        val loadUseCase = KoinModuleDefinition(26)
        val deleteUseCase = KoinModuleDefinition(27)
        val playerPreferences = KoinModuleDefinition(28)
        /**
         * Index 29 has no case of its own and reaches the else branch.
         */
        val questViewModel = KoinModuleDefinition(29)
    }
}
