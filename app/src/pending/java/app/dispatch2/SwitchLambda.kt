/*
 * Packs many unrelated zero-argument callbacks into one class. Each instance stores a case number
 * and two untyped slots, and invoke() casts those slots to the types that case expects and runs
 * its body. Most cases build a view model with ViewModelFactory.create, using a ViewModelStore
 * reached through the argument plus the fragment's default creation extras and app scope. Other
 * cases log analytics, dispatch UI actions, unregister network or listener callbacks, or resolve
 * Kotlin reflection descriptors. A caseId paired with slots of the wrong types fails with
 * ClassCastException only when invoke runs, not at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch2

import actions.ActionLambda
import agreement.AuthViewModel
import agreement.DialogLambda
import agreement.DialogOwnerLambda
import agreement.PhoneConfirmDialog
import agreement.SignInFragment2
import analytics.AnalyticsTracker
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.sqlite.db.SupportSQLiteQuery
import app.aigeneration.CreateTourClick
import app.aigeneration.GenerationOwnerLambda
import app.aigeneration.GenerationViewModel
import app.aigeneration.ui.AIGenerationViewModel
import app.aigeneration.ui.AuthorFragment
import app.aigeneration.ui.AuthorListBottomSheet
import app.city.ui.ExploreCityViewModel
import app.city.ui2.Success
import app.db.EventDao
import app.explore.callbacks.ExploreProvider
import app.factory.ActivityProvider
import app.factory.ProductListViewModel
import app.inventory.ui3.InventoryActionLambda
import app.session.UserSessionViewModel
import app.belrilio.region.DelegateFunctionRef
import agreement.AuthListener
import callbacks.ActionCallback
import com.lormero.sdk.core.ScopeProvider
import com.nordator.app.presentation.common.SignInFragment
import com.nordator.app.presentation.screens.main.aigeneration.HomeAIGenerationFragment
import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment
import com.nordator.app.presentation.screens.main.favorites.HomeFavoritesFragment
import di.ViewModelFactory
import events.EventParams
import handlers.BackPressHandler
import io.sentry.android.sqlite.SentrySupportSQLiteDatabase
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.impl.builtins.jvm.CloneableClassScope
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.ClassMapperLite
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.classId
import kotlin.reflect.jvm.internal.impl.resolve.isInlineClass
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlinx.coroutines.launch
import logging.AppLogger
import network.NetworkCallback
import network.NetworkCallbackHolder
import network.NetworkLogTag
import scope.AppScope
import state.MutableProgress
import state.MutableState
import state.ProgressHolder
import tracking.ListenerCallback
import tracking.ListenerHolder
import ui.OwnerLambda

/**
 * Shared zero-argument lambda: [caseId] selects which body runs on [receiver] and [argument].
 */
class SwitchLambda(val caseId: Int, val receiver: Any?, val argument: Any?) : Lambda<Any?>(0), () -> Any? {
  /**
   * Returns Unit for side-effect cases and a real value for the others (a view model, descriptor,
   * String, Class, query result or Float), so each caller must know which kind its caseId yields.
   */
  override fun invoke(): Any? = when (caseId) {
      // Cases 0 and 1 run the same body: the stored EventParams is passed to the LogEvent
      // receiver.
      0 -> {
        (receiver as LogEvent).`invoke`(argument as EventParams)
        Unit
      }
      1 -> {
        (receiver as LogEvent).`invoke`(argument as EventParams)
        Unit
      }
      // Only a call made while isLiked is false dispatches FavoriteAction. Setting the flag
      // afterwards turns later calls into no-ops until something resets it to false.
      2 -> {
        val isLiked: MutableState<Boolean> = argument as MutableState<Boolean>
        if (!isLiked.value) {
          val it: FavoriteAction = FavoriteAction
          (receiver as EventDao).dispatch(it)
          isLiked.value = true
        }
        Unit
      }
      // Runs the receiver action first and the argument action second.
      3 -> {
        (receiver as ActionLambda).`invoke`()
        (argument as ActionLambda).`invoke`()
        Unit
      }
      // The handler is launched in the receiver's own viewModelScope on its dispatcher, so invoke
      // returns before handle finishes and the work is cancelled if that view model is cleared.
      4 -> {
        val state: BackPressHandler = receiver as BackPressHandler
        val scope = state.viewModelScope
        val action: ActionCallback = argument as ActionCallback
        scope.launch(state.dispatcher) { state.handle(action) }
        Unit
      }
      5 -> {
        // The store comes from whatever owner the OwnerLambda yields, while the creation extras
        // and app scope always come from the receiver fragment, so the two may belong to different
        // owners.
        val viewModelStore: ViewModelStore = ((argument as OwnerLambda).`invoke`() as ViewModelStoreOwner).viewModelStore
        val fragment: Fragment = receiver as Fragment
        val defaultViewModelCreationExtras: CreationExtras = fragment.defaultViewModelCreationExtras
        val appScope: AppScope = ScopeProvider.from(fragment)
        // The two null arguments pass straight through. Cases 7, 8, 9, 12, 13, 14, 17, 26, 27 and
        // the else branch use the same six-argument call shape and differ only in the view-model
        // class and where the store comes from.
        ViewModelFactory.create(UserSessionViewModel::class, viewModelStore, defaultViewModelCreationExtras, null, appScope, null)
      }
      6 -> {
        val id: Int = (receiver as View).id
        val fragment: SignInFragment2 = argument as SignInFragment2
        // Click dispatch keyed on the clicked view's id. An id matching none of the three branches
        // does nothing.
        when (id) {
            // Shows the phone-confirmation dialog in the fragment's child fragment manager, with a
            // DialogLambda built from the fragment and 0 as its close callback, under the dialog's
            // own tag.
            2131362798 -> {
              val f: FragmentManager = fragment.childFragmentManager
              val callback = DialogLambda(fragment, 0)
              val dialog = PhoneConfirmDialog()
              dialog.onCloseCallback = callback
              dialog.show(f, dialog.getDialogTag())
            }
            2131362799 -> {
              val viewModel: AuthViewModel = fragment.getViewModel()
              // Loading is switched on only after validateEmail passes. The sign-in then suspends
              // inside the view model's scope rather than the fragment's.
              if (viewModel.validateEmail()) {
                viewModel.isLoading.value = true
                viewModel.viewModelScope.launch {
                  viewModel.signInWithEmail()
                }
              }
            }
            2131362804 -> {
              // Loading is set before the launcher starts, with "google" as input and no options.
              fragment.getViewModel().isLoading.value = true
              fragment.activityLauncher.launch("google", null)
            }
        }
        Unit
      }
      7 -> {
        // Cases 7 and 8 both cast the argument to DialogLambda and the receiver to
        // SignInFragment2, and differ only in the requested class: AuthListener here,
        // AuthViewModel in case 8.
        val viewModelStore: ViewModelStore = ((argument as DialogLambda).`invoke`() as ViewModelStoreOwner).viewModelStore
        val fragment: Fragment = receiver as SignInFragment2
        val defaultViewModelCreationExtras: CreationExtras = fragment.defaultViewModelCreationExtras
        val appScope: AppScope = ScopeProvider.from(fragment)
        ViewModelFactory.create(AuthListener::class, viewModelStore, defaultViewModelCreationExtras, null, appScope, null)
      }
      8 -> {
        val viewModelStore: ViewModelStore = ((argument as DialogLambda).`invoke`() as ViewModelStoreOwner).viewModelStore
        val fragment: Fragment = receiver as SignInFragment2
        val defaultViewModelCreationExtras: CreationExtras = fragment.defaultViewModelCreationExtras
        val appScope: AppScope = ScopeProvider.from(fragment)
        ViewModelFactory.create(AuthViewModel::class, viewModelStore, defaultViewModelCreationExtras, null, appScope, null)
      }
      9 -> {
        // PhoneConfirmDialog takes its store from the owner returned by DialogOwnerLambda, while
        // the extras and scope come from the dialog itself.
        val viewModelStore: ViewModelStore = ((argument as DialogOwnerLambda).`invoke`() as ViewModelStoreOwner).viewModelStore
        val fragment: Fragment = receiver as PhoneConfirmDialog
        val defaultViewModelCreationExtras: CreationExtras = fragment.defaultViewModelCreationExtras
        val appScope: AppScope = ScopeProvider.from(fragment)
        ViewModelFactory.create(AuthViewModel::class, viewModelStore, defaultViewModelCreationExtras, null, appScope, null)
      }
      10 -> {
        // Finds the one function descriptor in the declaring container whose mapped JVM signature
        // equals the KFunctionImpl's signature. The argument is the function name, and "<init>"
        // switches the search to constructors.
        val function: KFunctionImpl = receiver as KFunctionImpl
        val container: KDeclarationContainerImpl = function.container
        val name: String = argument as String
        val signature: String = function.signature
        val members: Iterable<FunctionDescriptor>
        val candidates: ArrayList<FunctionDescriptor> = ArrayList()
        if (name == "<init>") {
          val constructors: List<ConstructorDescriptor> = container.constructorDescriptors.toList()
          members = constructors
          for (f in constructors) {
            // Primary constructors of inline classes are matched by their "constructor-impl" signature
            val jvmSignature: String = if (f.isPrimary && f.containingDeclaration.isInlineClass()) {
              val implSignature: String = RuntimeTypeMapper.mapSignature(f).asString()
              // An inline-class primary constructor maps to a constructor-impl method returning
              // void. The trailing V is swapped for the class's mapped type, so for example
              // constructor-impl(I)V on class a/B becomes constructor-impl(I)La/B; and can equal a
              // signature that returns the inline class.
              require(implSignature.startsWith("constructor-impl") && implSignature.endsWith(")V")) {
                "Invalid signature of $f: $implSignature"
              }
              implSignature.removeSuffix("V") + ClassMapperLite.mapClass(f.containingDeclaration.classId!!.asString())
            } else {
              RuntimeTypeMapper.mapSignature(f).asString()
            }
            if (jvmSignature == signature) {
              candidates.add(f)
            }
          }
        } else {
          val functions: Collection<FunctionDescriptor> = container.getFunctions(Name.identifier(name))
          members = functions
          for (f in functions) {
            if (RuntimeTypeMapper.mapSignature(f).asString() == signature) {
              candidates.add(f)
            }
          }
        }
        // Both zero matches and several matches throw. The message lists every member that was
        // examined, or says no members were found when that list is empty.
        if (candidates.size == 1) {
          candidates.single()
        } else {
          val declarations: String = members.joinToString("\n") { it: FunctionDescriptor ->
            it.toString()
          }
          throw KotlinReflectionInternalError("Function '" + name + "' (JVM signature: " + signature + ") not resolved in " + container + ':' + (if (declarations.isEmpty()) " no members found" else "\n" + declarations))
        }
      }
      11 -> {
        // Yields the facade class of a multifile class part, or null. Only a header of kind
        // MULTIFILE_CLASS_PART with a non-empty facade name qualifies. That internal name is
        // turned from slashes into dots, so a/b/UtilsKt becomes a.b.UtilsKt, and loaded with the
        // package class's own class loader.
        val data: KPackageImpl.Data = receiver as KPackageImpl.Data
        val kotlinClass: ReflectKotlinClass? = data.kotlinClass
        val header: KotlinClassHeader? = kotlinClass?.classHeader
        val multifileClassName: String? = if (header != null && header.kind == KotlinClassHeader.Kind.MULTIFILE_CLASS_PART) header.multifileClassName else null
        if (multifileClassName != null && multifileClassName.length > 0) {
          (argument as KPackageImpl).jClass.classLoader.loadClass(multifileClassName.replace('/', '.'))
        } else {
          null
        }
      }
      12 -> {
        // Unlike the owner-lambda cases that call invoke, cases 12 and 13 read the store straight
        // from the lambda's target, cast to the same fragment type as the receiver.
        val viewModelStore: ViewModelStore = ((argument as OwnerLambda).target as AuthorFragment).viewModelStore
        val fragment: Fragment = receiver as AuthorFragment
        val defaultViewModelCreationExtras: CreationExtras = fragment.defaultViewModelCreationExtras
        val appScope: AppScope = ScopeProvider.from(fragment)
        ViewModelFactory.create(AIGenerationViewModel::class, viewModelStore, defaultViewModelCreationExtras, null, appScope, null)
      }
      13 -> {
        val viewModelStore: ViewModelStore = ((argument as OwnerLambda).target as AuthorListBottomSheet).viewModelStore
        val fragment: Fragment = receiver as AuthorListBottomSheet
        val defaultViewModelCreationExtras: CreationExtras = fragment.defaultViewModelCreationExtras
        val appScope: AppScope = ScopeProvider.from(fragment)
        ViewModelFactory.create(AIGenerationViewModel::class, viewModelStore, defaultViewModelCreationExtras, null, appScope, null)
      }
      14 -> {
        // The store is taken from the owner property of GenerationOwnerLambda rather than by
        // invoking it.
        val viewModelStore: ViewModelStore = (argument as GenerationOwnerLambda).owner.viewModelStore
        val fragment: Fragment = receiver as HomeAIGenerationFragment
        val defaultViewModelCreationExtras: CreationExtras = fragment.defaultViewModelCreationExtras
        val appScope: AppScope = ScopeProvider.from(fragment)
        ViewModelFactory.create(GenerationViewModel::class, viewModelStore, defaultViewModelCreationExtras, null, appScope, null)
      }
      15 -> {
        // Formats an annotation-like string: @, the canonical name, then the map entries in
        // iteration order as key=value, joined by comma and space inside parentheses. Class a.B
        // with {x=1, y=2} gives @a.B(x=1, y=2), and an empty map gives @a.B(). A class without a
        // canonical name prints as @null.
        val builder = StringBuilder()
        builder.append('@')
        builder.append((receiver as Class<*>).canonicalName)
        (argument as Map<*, *>).entries.joinTo(builder, ", ", "(", ")") { it ->
          "${it.key}=${it.value}"
        }
        builder.toString()
      }
      16 -> {
        // Logs first, then unregisters the stored callback from the holder's ConnectivityManager.
        // Android's unregisterNetworkCallback throws IllegalArgumentException for a callback that
        // is not registered.
        AppLogger.get().debug(NetworkLogTag.constraint, "NetworkRequestConstraintController unregister callback")
        (receiver as NetworkCallbackHolder).connectivityManager.unregisterNetworkCallback(argument as NetworkCallback)
        Unit
      }
      17 -> {
        val viewModelStore: ViewModelStore = ((argument as OwnerLambda).`invoke`() as ViewModelStoreOwner).viewModelStore
        val fragment: Fragment = receiver as SignInFragment
        val defaultViewModelCreationExtras: CreationExtras = fragment.defaultViewModelCreationExtras
        val appScope: AppScope = ScopeProvider.from(fragment)
        ViewModelFactory.create(AuthViewModel::class, viewModelStore, defaultViewModelCreationExtras, null, appScope, null)
      }
      18 -> {
        // Returns the receiver's progress, or 0 when the receiver is null. The success event is
        // logged only when progress is exactly 1.0f, and it is logged again on every call made at
        // full progress. progress() is read twice, once for the check and once for the result.
        val progressHolder: ProgressHolder? = receiver as ProgressHolder?
        if ((progressHolder as MutableProgress?)?.progress() == 1.0f) {
          AnalyticsTracker.log(argument as Context, "ondemand_not_empty_generation_successful", null)
        }
        (progressHolder as MutableProgress?)?.progress() ?: 0.0f
      }
      19 -> {
        // Cases 19, 20 and 21 each log their own analytics event on the receiver Context before
        // running the InventoryActionLambda, so the event is recorded even if the action then
        // throws.
        AnalyticsTracker.log(receiver as Context, "ondemand_not_empty_link_copy", null)
        (argument as InventoryActionLambda).`invoke`()
        Unit
      }
      20 -> {
        AnalyticsTracker.log(receiver as Context, "ondemand_not_empty_share", null)
        (argument as InventoryActionLambda).`invoke`()
        Unit
      }
      21 -> {
        AnalyticsTracker.log(receiver as Context, "ondemand_more_open", null)
        (argument as InventoryActionLambda).`invoke`()
        Unit
      }
      22 -> {
        val tracker = (receiver as ListenerHolder).tracker
        val callback: ListenerCallback = argument as ListenerCallback
        // Removal and the emptiness check happen under the tracker's lock, so no concurrent change
        // can land between them. Removing an absent callback returns false and leaves tracking
        // running even if the list is already empty.
        synchronized(tracker.lock) {
          // Stop tracking once the last listener is gone
          if (tracker.listeners.remove(callback) && tracker.listeners.isEmpty()) {
            tracker.stopTracking()
          }
        }
        Unit
      }
      23 -> {
        (receiver as DelegateFunctionRef).`invoke`(CreateTourClick)
        AnalyticsTracker.log(argument as Context, "on_demand_create_click", null)
        Unit
      }
      24 -> {
        // Builds the descriptor for the Cloneable interface: abstract, of interface kind, named
        // CLONEABLE_NAME, with Any as its only supertype. It is placed in the declaration that the
        // factory computes from its module and backed by the given storage manager.
        val factory: JvmBuiltInClassDescriptorFactory = receiver as JvmBuiltInClassDescriptorFactory
        val moduleDescriptor = factory.moduleDescriptor
        val containingDeclaration: DeclarationDescriptor = factory.computeContainingDeclaration(moduleDescriptor)
        val storageManager: LockBasedStorageManager = argument as LockBasedStorageManager
        ClassDescriptorImpl(containingDeclaration, JvmBuiltInClassDescriptorFactory.CLONEABLE_NAME, Modality.ABSTRACT, ClassKind.INTERFACE, listOf(moduleDescriptor.builtIns.anyType), storageManager).apply {
            // The member scope is CloneableClassScope over the same storage manager. initialize
            // receives no constructors and no primary constructor, as fits an interface.
            initialize(CloneableClassScope(storageManager, this), emptySet(), null)
        }
      }
      25 -> {
        val classDescriptor: LazyJavaClassDescriptor = receiver as LazyJavaClassDescriptor
        val outerContext: LazyJavaResolverContext = classDescriptor.outerContext
        val components: JavaResolverComponents = outerContext.components
        // Each component is copied field by field into a fresh JavaResolverComponents. The new
        // object holds the same component instances, so only the container is new.
        val copiedComponents = JavaResolverComponents(
            components.storageManager, components.finder, components.kotlinClassFinder,
            components.deserializedDescriptorResolver, components.signaturePropagator, components.errorReporter,
            components.javaPropertyInitializerEvaluator, components.samConversionResolver,
            components.sourceElementFactory, components.moduleClassResolver, components.packagePartProvider,
            components.supertypeLoopChecker, components.lookupTracker, components.module,
            components.reflectionTypes, components.annotationTypeQualifierResolver,
            components.signatureEnhancement, components.javaClassesTracker, components.settings,
            components.kotlinTypeChecker, components.javaTypeEnhancementState, components.javaModuleResolver
        )
        // The new context keeps the outer context's type-parameter resolver and default
        // type-qualifier delegate unchanged.
        val context = LazyJavaResolverContext(copiedComponents, outerContext.typeParameterResolver, outerContext.delegateForDefaultTypeQualifiers)
        val containingDeclaration: DeclarationDescriptor = classDescriptor.containingDeclaration
        // The rebuilt descriptor shares the receiver's containing declaration and Java class, and
        // takes the argument ClassDescriptor as its fourth constructor argument.
        LazyJavaClassDescriptor(context, containingDeclaration, classDescriptor.jClass, argument as ClassDescriptor)
      }
      26 -> {
        // Cases 26 and 27 both use HomeExploreFragment and the store of the ExploreProvider's
        // owner. Case 26 requests Success and case 27 requests ExploreCityViewModel.
        val viewModelStore: ViewModelStore = ((argument as ExploreProvider).`invoke`() as ViewModelStoreOwner).viewModelStore
        val fragment: Fragment = receiver as HomeExploreFragment
        val defaultViewModelCreationExtras: CreationExtras = fragment.defaultViewModelCreationExtras
        val appScope: AppScope = ScopeProvider.from(fragment)
        ViewModelFactory.create(Success::class, viewModelStore, defaultViewModelCreationExtras, null, appScope, null)
      }
      27 -> {
        val viewModelStore: ViewModelStore = ((argument as ExploreProvider).`invoke`() as ViewModelStoreOwner).viewModelStore
        val fragment: Fragment = receiver as HomeExploreFragment
        val defaultViewModelCreationExtras: CreationExtras = fragment.defaultViewModelCreationExtras
        val appScope: AppScope = ScopeProvider.from(fragment)
        ViewModelFactory.create(ExploreCityViewModel::class, viewModelStore, defaultViewModelCreationExtras, null, appScope, null)
      }
      // Sends the query to the wrapped delegate database directly instead of through the wrapper's
      // own query method.
      28 -> { (receiver as SentrySupportSQLiteDatabase).delegate.query(argument as SupportSQLiteQuery) }
      else -> {
        // Handles every caseId not listed above, including negative ones. The ActivityProvider's
        // owner supplies the store.
        val viewModelStore: ViewModelStore = ((argument as ActivityProvider).`invoke`() as ViewModelStoreOwner).viewModelStore
        val fragment: Fragment = receiver as HomeFavoritesFragment
        val defaultViewModelCreationExtras: CreationExtras = fragment.defaultViewModelCreationExtras
        val appScope: AppScope = ScopeProvider.from(fragment)
        ViewModelFactory.create(ProductListViewModel::class, viewModelStore, defaultViewModelCreationExtras, null, appScope, null)
      }
  }
}
