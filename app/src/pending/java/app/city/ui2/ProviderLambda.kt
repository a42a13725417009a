/*
 * Runs one of several small behaviours through a single parameterless function, chosen by an
 * integer kind. Each branch casts target to the type it expects and returns a value, Unit, or the
 * cast target itself, so a mismatched target and kind throws ClassCastException. Kinds 0 to 16
 * range from reading a Success payload, StateFlow values or a provider, to dismissing sheets,
 * creating a CityPagingSource, copying renderer options and building a controller for a
 * NavHostFragment. Any other kind casts target to ExtrasSupplier.
 */
package app.city.ui2

import androidx.navigation.fragment.NavHostFragment
import com.nordator.app.presentation.newintro.NewIntroActivity
import content.ContentHolderI
import extras.ExtrasSupplier
import app.feed.ui.ImageCarouselFragment
import app.feed.ui.MapPagerFragment
import app.feed.ui.QuizFragment
import java.lang.reflect.Modifier
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.properties.ObservableProperty
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl
import kotlinx.coroutines.flow.StateFlow
import navigation.lifecycle.NavigationOwner
import app.onboarding.OnboardingViewModel
import app.payment.actions.LoadingChanged
import app.payment.actions.TopUpViewModel
import provider.ValueProvider
import result.Success
import app.bottomsheet2.PaymentStatusSheet
import presentation.ticket.TicketBottomSheetDialog

// Shared body of several small providers; kind selects which one runs.
class ProviderLambda(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = _rawCode(target, kind)
}
private fun _rawCode(target: Any?, kind: Int): Any? = when (kind) {
    0 -> ((target as Success<*>).data).toString()
    // Mirrors the Pager factory in CityViewModel: the new source is stored in pendingTask before
    // it is returned.
    1 -> { val viewModel=(target as CityViewModel); viewModel.pendingTask = CityPagingSource(viewModel, 2); viewModel.pendingTask }
    // Snapshots each flow's current value, so every element must be a StateFlow.
    2 -> (target as List<*>).map { v -> (v as StateFlow<*>).value }.toList()
    3 -> (target as ContentHolderI).content
    4 -> target as TicketBottomSheetDialog
    5 -> { val controller=(target as w3.s_2); w3.K_2(controller.a_4, controller.w) }
    6 -> (target as NewIntroActivity).run { R7.b_2.z(OnboardingViewModel::class, viewModelStore, defaultViewModelCreationExtras, null, com.lormero.sdk.core.q_2.x(this), null) }
    7 -> (target as ValueProvider).provide()
    8 -> (target as NavigationOwner).navigationLifecycle
    9 -> { (target as TopUpViewModel).onEvent(LoadingChanged(false)); Unit }
    10 -> (target as PaymentStatusSheet).dismiss()
    11 -> {
        val configure = yi.c_2.f
        val renderer = (target as DescriptorRendererImpl)
        val options = renderer.e
        val impl = DescriptorRendererOptionsImpl()
        // Copy every non-static observable option into a fresh options instance.
        for (ff in DescriptorRendererOptionsImpl::class.java.declaredFields) {
            if ((ff.modifiers and Modifier.STATIC) == 0) {
                ff.isAccessible = true
                val p = ff.get(options) as? ObservableProperty<*>
                if (p != null) {
                    ff.name.startsWith("is", false)
                    val getterName = "get" + ff.name.replaceFirstChar { it.uppercaseChar() }
                    // The property reference takes its getter name from the field, so a field
                    // called modifiers reads through getModifiers. The value read is passed
                    // through impl.q before it is set on the copy.
                    ff.set(impl, impl.q(p.getValue(options, PropertyReference1Impl(DescriptorRendererOptionsImpl::class, ff.name, getterName))))
                }
            }
        }
        // The configure function runs on the copy only after all fields are copied, so the copying
        // does not overwrite its changes.
        configure.invoke(impl)
        impl.a = true
        DescriptorRendererImpl(impl)
    }
    12 -> (target as NavHostFragment).let { f ->
            val context = f.context ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
            w3.J_2(context).also { n ->
                n.D(f)
                f.viewModelStore.let(n::E)
                n.w.a(z3.d_2(f.requireContext(), f.childFragmentManager))
                // A fragment id of 0 or -1 is replaced by a fixed resource id.
                n.w.a(z3.j_2(f.requireContext(), f.childFragmentManager, f.id.let { id -> if (id == 0 || id == -1) 2131363228 else id }))
                f.savedStateRegistry.a("android-support-nav:fragment:navControllerState")?.let(n::v)
                f.savedStateRegistry.c("android-support-nav:fragment:navControllerState", O0.i0_2(n, 3))
                f.savedStateRegistry.a("android-support-nav:fragment:graphId")?.let { savedNavState ->
                    f.y = savedNavState.getInt("android-support-nav:fragment:graphId")
                }
                f.savedStateRegistry.c("android-support-nav:fragment:graphId", O0.i0_2(f, 4))
                // A non-zero f.y, possibly restored from the saved graphId entry, takes precedence
                // over the fragment's arguments.
                if (f.y != 0) {
                    n.z((n.D.value as w3.K_2).b(f.y), null)
                } else {
                    val navState = f.arguments
                    // A missing key yields 0 from Bundle.getInt, and a graph id of 0 means no
                    // graph is set.
                    val graphId = navState?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs = navState?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (graphId != 0) { n.y(graphId, startDestinationArgs) }
                }
            }
        }
    13 -> ((target as A3.e0_2).d as k.j_2).dismiss()
    // requireActivity throws IllegalStateException if the fragment is not attached.
    14 -> (target as ImageCarouselFragment).requireActivity()
    15 -> target as MapPagerFragment
    16 -> (target as QuizFragment).requireActivity()
    else -> target as ExtrasSupplier
}
