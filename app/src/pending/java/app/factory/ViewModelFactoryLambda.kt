/*
 * Collects many small no-argument bodies in one type, and each instance runs exactly one of them.
 * Each case casts owner and factoryArg to the types it expects, so a mismatched pair throws
 * ClassCastException when the body runs, not when the instance is built. Most cases get a view
 * model from ViewModelFactory.resolveViewModel, using a store from a provider, the fragment's
 * defaultViewModelCreationExtras and a scope from q_2.x. The other cases schedule work inside a
 * database transaction, launch coroutines in a view model's scope, load a web view and start a
 * timer, or build Kotlin reflection descriptors.
 */
package app.factory

import agreement.AuthViewModel
import android.webkit.WebView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.checkout.viewmodel2.ProfileViewModel
import app.city.ui.ExploreCityViewModel
import app.city.ui2.CitiesFragmentProvider
import app.city.ui2.CityViewModel
import app.city.ui2.FavoritesListFragment
import app.city.ui2.FavoritesOwnerProvider
import app.city.ui2.FavoritesViewModel
import app.city.ui2.SearchViewModel
import app.city.ui2.StoreSearchFragmentProvider
import app.city.ui2.StoreSearchQueryViewModel
import app.database.DatabaseTask
import app.map2.MapFragment
import app.map2.MapFragment2
import app.map2.MapStoreHolder
import app.owner.OwnerProvider
import app.product.detail.ProductDetailFragment
import app.product.detail.ProductLazyProvider
import app.session.LanguageViewModel
import app.session.UserSessionViewModel
import app.task.WorkTask
import app.solbera.SolbeRaViewModel
import app.ui.tour.EventFragment
import app.ui.tour.MapViewModel
import app.ui.tour.TicketsFragment
import app.viewmodel.ViewModelFactory
import app.work.WorkManagerContext
import app.work.WorkScheduler
import com.lormero.sdk.core.q_2
import com.nordator.app.presentation.screens.main.favorites.HomeFavoritesFragment
import com.nordator.app.presentation.screens.main.profile.HomeProfileFragment
import com.nordator.app.presentation.store.StoreCitiesFragment
import com.nordator.app.presentation.store.StoreSearchFragment
import java.util.UUID
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payment.spay.O4_2
import payment.spay.R0_2
import payment.spay.Wa_2
import payment.spay.X5_2
import payment.spay.le
import payment.spay.r6_2
import spay.sdk.RedirectActivity

// Several lambdas share this class; caseIndex selects which body runs.
class ViewModelFactoryLambda(

    val caseIndex: Int,

    val owner: Any?,

    val factoryArg: Any?

) : Lambda<Any?>(0),

    () -> Any? {

    /**
     * The result type depends on the case: a view model, Unit, a SimpleType, a package fragment,
     * whatever components.q.b returns, or null. Indexes 0 to 28 are matched one by one, and any
     * other value goes to the else branch. For example, both 29 and -1 resolve SearchViewModel.
     */
    override fun invoke(): Any? = when (caseIndex) {

        0 -> {

            // The store comes from the owner that the provider returns, not from the fragment, so
            // the view model lives as long as that owner. The extras and scope still come from the
            // fragment itself.
            val viewModelStore = ((factoryArg as ActivityLauncher).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = owner as HomeFavoritesFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = q_2.x(fragment)
            ViewModelFactory.resolveViewModel(
                ExploreCityViewModel::class,
                viewModelStore,
                extras,
                null,
                scope,
                null
            )
        }
        1 -> {

            // Cases 1 and 2 differ only in the view model class. Both invoke the same kind of
            // provider to get the store owner.
            val viewModelStore = ((factoryArg as OwnerProvider).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = owner as HomeProfileFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = q_2.x(fragment)
            ViewModelFactory.resolveViewModel(
                LanguageViewModel::class,
                viewModelStore,
                extras,
                null,
                scope,
                null
            )
        }
        2 -> {

            val viewModelStore = ((factoryArg as OwnerProvider).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = owner as HomeProfileFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = q_2.x(fragment)
            ViewModelFactory.resolveViewModel(
                AuthViewModel::class,
                viewModelStore,
                extras,
                null,
                scope,
                null
            )
        }
        3 -> {

            // Unlike cases 1 and 2, this reads the provider's owner property instead of invoking
            // the provider.
            val viewModelStore = (factoryArg as OwnerProvider).owner.viewModelStore
            val fragment = owner as HomeProfileFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = q_2.x(fragment)
            ViewModelFactory.resolveViewModel(
                UserSessionViewModel::class,
                viewModelStore,
                extras,
                null,
                scope,
                null
            )
        }
        4 -> {

            val viewModelStore = (factoryArg as OwnerProvider).owner.viewModelStore
            val fragment = owner as HomeProfileFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = q_2.x(fragment)
            ViewModelFactory.resolveViewModel(
                ProfileViewModel::class,
                viewModelStore,
                extras,
                null,
                scope,
                null
            )
        }
        5 -> {

            // WorkTask runs inside runInTransaction first. WorkScheduler.enqueue is called only
            // after that returns, so scheduling sees the committed state. An exception inside the
            // transaction skips the enqueue.
            val workManager = owner as WorkManagerContext
            val workDatabase = workManager.workDatabase
            val id = factoryArg as UUID
            workDatabase.runInTransaction(WorkTask(1, workManager, id))
            WorkScheduler.enqueue(
                workManager.context,
                workManager.workDatabase,
                workManager.config
            )
            Unit
        }
        6 -> {

            // This case follows the case 5 pattern, but the roles are swapped: owner is the name
            // and factoryArg is the work manager context. The DatabaseTask is built from the
            // database, the name, the manager and 22.
            val name = owner as String
            val workManager = factoryArg as WorkManagerContext
            val workDatabase = workManager.workDatabase
            workDatabase.runInTransaction(DatabaseTask(workDatabase, name, workManager, 22))
            WorkScheduler.enqueue(
                workManager.context,
                workManager.workDatabase,
                workManager.config
            )
            Unit
        }
        7 -> {

            // Cases 7 to 10 each launch a coroutine whose block comes from npi.spay.a_2, called
            // with the view model, the argument and a different trailing int. The Job is dropped
            // and Unit returns at once, without waiting for the coroutine.
            val viewModel = owner as R0_2
            val scope = viewModel.viewModelScope
            val event = factoryArg as le
            // No dispatcher is given here, so the coroutine uses the context of viewModelScope.
            // Case 10 works the same way, while cases 8 and 9 pass Dispatchers.IO.
            scope.launch(block = npi.spay.a_2(viewModel, event, null, 14) as (suspend CoroutineScope.() -> Unit))
            Unit
        }
        8 -> {

            val viewModel = owner as R0_2
            val scope = viewModel.viewModelScope
            val io = Dispatchers.IO
            val event = factoryArg as X5_2
            scope.launch(io, block = npi.spay.a_2(viewModel, event, null, 3) as (suspend CoroutineScope.() -> Unit))
            Unit
        }
        9 -> {

            val viewModel = owner as R0_2
            val scope = viewModel.viewModelScope
            val io = Dispatchers.IO
            val event = factoryArg as Wa_2
            scope.launch(io, block = npi.spay.a_2(viewModel, event, null, 6) as (suspend CoroutineScope.() -> Unit))
            Unit
        }
        10 -> {

            val viewModel = owner as R0_2
            val scope = viewModel.viewModelScope
            val value = factoryArg as String
            scope.launch(block = npi.spay.a_2(viewModel, value, null, 7) as (suspend CoroutineScope.() -> Unit))
            Unit
        }
        11 -> {

            val activity = owner as RedirectActivity
            val webView: WebView? = activity.f
            // When activity.f is null the safe call skips the load, but the timer below is still
            // created and started.
            webView?.loadUrl((factoryArg as r6_2).a)
            val viewModel = activity.b
            // The timer is built from four fields of the view model and stored in F before start,
            // so F holds the running instance and whatever it held before is replaced.
            val timer = O4_2(viewModel.G, viewModel.H, viewModel.I, viewModel.J)
            viewModel.F = timer
            timer.start()
            Unit
        }
        12 -> {

            // This case returns a SimpleType read through a chain of one-letter members, starting
            // from the context's a and the descriptor's a. No link is null-checked, so a null
            // anywhere in the chain throws.
            val type: SimpleType = (owner as LazyJavaResolverContext).a.o.d.i((factoryArg as JavaAnnotationDescriptor).a).o()
            type
        }
        13 -> {

            // This resolves the same class as case 4, but the store comes from the product
            // provider's owner, so the instance belongs to that owner's store.
            val viewModelStore = (factoryArg as ProductLazyProvider).owner.viewModelStore
            val fragment = owner as ProductDetailFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = q_2.x(fragment)
            ViewModelFactory.resolveViewModel(
                ProfileViewModel::class,
                viewModelStore,
                extras,
                null,
                scope,
                null
            )
        }
        14 -> {

            // Cases 14 and 15 run the same call and differ only in where the annotations come
            // from: here the descriptor's annotations, in case 15 factoryArg itself.
            val annotations = (factoryArg as ClassOrPackageFragmentDescriptor).annotations
            val context = owner as LazyJavaResolverContext
            val components = context.a
            // Reading value on the Lazy runs its initializer on first access. Later calls reuse
            // the stored qualifiers.
            val qualifiers = (context.d as Lazy<*>).value as JavaTypeQualifiersByElementType
            components.q.b(qualifiers, annotations)
        }
        15 -> {

            val context = owner as LazyJavaResolverContext
            val annotations = factoryArg as Annotations
            val components = context.a
            val qualifiers = (context.d as Lazy<*>).value as JavaTypeQualifiersByElementType
            components.q.b(qualifiers, annotations)
        }
        // Each call builds a new LazyJavaPackageFragment; nothing is cached at this level.
        16 -> LazyJavaPackageFragment((owner as LazyJavaPackageFragmentProvider).a, factoryArg as JavaPackage)
        17 -> {

            // This case returns null whatever the inputs. The casts and property reads before it
            // still run, so wrong argument types throw.
            val components = (owner as LazyJavaResolverContext).a
            val packageFqName: FqName = (factoryArg as LazyJavaPackageScope).o.e
            null
        }
        18 -> {

            // As in case 20, the store comes from the provider, so EventFragment and
            // TicketsFragment can share one SolbeRaViewModel if the provider returns the same
            // owner.
            val viewModelStore = ((factoryArg as io.sentry.android.sqlite.a_2).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = owner as EventFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = q_2.x(fragment)
            ViewModelFactory.resolveViewModel(
                SolbeRaViewModel::class,
                viewModelStore,
                extras,
                null,
                scope,
                null
            )
        }
        19 -> {
            (owner as TicketsFragment).showPdf(
                factoryArg as String
            )
            Unit
        }
        20 -> {

            // This case repeats case 18 for TicketsFragment and uses the same kind of provider,
            // which is what makes the sharing described there possible.
            val viewModelStore = ((factoryArg as io.sentry.android.sqlite.a_2).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = owner as TicketsFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = q_2.x(fragment)
            ViewModelFactory.resolveViewModel(
                SolbeRaViewModel::class,
                viewModelStore,
                extras,
                null,
                scope,
                null
            )
        }
        21 -> {

            // The store comes from the holder's owner property, so MapViewModel is scoped to that
            // owner rather than to this fragment.
            val viewModelStore = (factoryArg as MapStoreHolder).owner.viewModelStore
            val fragment = owner as MapFragment2
            val extras = fragment.defaultViewModelCreationExtras
            val scope = q_2.x(fragment)
            ViewModelFactory.resolveViewModel(
                MapViewModel::class,
                viewModelStore,
                extras,
                null,
                scope,
                null
            )
        }
        22 -> {

            // The store belongs to the MapFragment held in the provider's g member, which need not
            // be the fragment in owner. The extras and scope still come from owner.
            val viewModelStore = ((factoryArg as io.sentry.android.sqlite.a_2).g as MapFragment).viewModelStore
            val fragment = owner as MapFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = q_2.x(fragment)
            ViewModelFactory.resolveViewModel(
                MapViewModel::class,
                viewModelStore,
                extras,
                null,
                scope,
                null
            )
        }
        23 -> {

            // Cases 23 and 24 use one provider type. This case invokes it to get the owner, while
            // case 24 reads its owner property directly.
            val viewModelStore = ((factoryArg as FavoritesOwnerProvider).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = owner as FavoritesListFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = q_2.x(fragment)
            ViewModelFactory.resolveViewModel(
                ExploreCityViewModel::class,
                viewModelStore,
                extras,
                null,
                scope,
                null
            )
        }
        24 -> {

            val viewModelStore = (factoryArg as FavoritesOwnerProvider).owner.viewModelStore
            val fragment = owner as FavoritesListFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = q_2.x(fragment)
            ViewModelFactory.resolveViewModel(
                FavoritesViewModel::class,
                viewModelStore,
                extras,
                null,
                scope,
                null
            )
        }
        25 -> {

            // Case 25 invokes the provider to get the store owner, while case 26 reads the
            // provider's owner property. Each then resolves a different view model class.
            val viewModelStore = ((factoryArg as CitiesFragmentProvider).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = owner as StoreCitiesFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = q_2.x(fragment)
            ViewModelFactory.resolveViewModel(
                ExploreCityViewModel::class,
                viewModelStore,
                extras,
                null,
                scope,
                null
            )
        }
        26 -> {

            val viewModelStore = (factoryArg as CitiesFragmentProvider).owner.viewModelStore
            val fragment = owner as StoreCitiesFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = q_2.x(fragment)
            ViewModelFactory.resolveViewModel(
                CityViewModel::class,
                viewModelStore,
                extras,
                null,
                scope,
                null
            )
        }
        27 -> {

            // Cases 27 and 28 both invoke the store search provider and differ only in the class.
            // The else branch uses the provider's owner property instead.
            val viewModelStore = ((factoryArg as StoreSearchFragmentProvider).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = owner as StoreSearchFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = q_2.x(fragment)
            ViewModelFactory.resolveViewModel(
                StoreSearchQueryViewModel::class,
                viewModelStore,
                extras,
                null,
                scope,
                null
            )
        }
        28 -> {

            val viewModelStore = ((factoryArg as StoreSearchFragmentProvider).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = owner as StoreSearchFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = q_2.x(fragment)
            ViewModelFactory.resolveViewModel(
                ExploreCityViewModel::class,
                viewModelStore,
                extras,
                null,
                scope,
                null
            )
        }
        else -> {

            // Any index the cases above do not match ends here, so an out-of-range caseIndex still
            // produces a SearchViewModel without any error. It throws only if owner and factoryArg
            // are not a StoreSearchFragment and a StoreSearchFragmentProvider.
            val viewModelStore = (factoryArg as StoreSearchFragmentProvider).owner.viewModelStore
            val fragment = owner as StoreSearchFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = q_2.x(fragment)
            ViewModelFactory.resolveViewModel(
                SearchViewModel::class,
                viewModelStore,
                extras,
                null,
                scope,
                null
            )
        }
    }
}
