/*
 * Dispatches on classId to one of 30 branches, each casting receiver to the type it needs, so a
 * receiver of the wrong type throws ClassCastException. Branches build serializers, view models
 * and analytics trackers, resolve reflective property descriptors, hash maps, set a status bar
 * colour and configure a video format; any id outside 0 to 28 falls to the encoder branch. Action
 * branches return Unit, the rest return what they build or look up, and the lambda keeps no state
 * of its own.
 */
package app.core.misc

import android.media.MediaCodec
import android.media.MediaFormat
import android.util.TypedValue
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.inventory.ui3.InventoryActionLambda
import app.adapters.PolymorphicAdapter
import app.analytics.AnalyticsComponent
import app.analytics.AnalyticsConfig
import app.analytics.AnalyticsLogger
import app.analytics.GestureTracker
import app.analytics.RageClickDetector
import app.api.ApiRequest
import app.appcontext.AppContext
import app.aigeneration.ui.AuthorFragment
import app.aigeneration.ui.AuthorListBottomSheet
import app.bindings.ClickHandler
import app.booking.TimeslotsContinuation
import app.image.MultiBranchLambda
import app.comparators.ComparatorLambda
import app.deps.AnalyticsDependencies
import app.descriptors.DescriptorImpl
import app.descriptors.ElementDescriptor
import app.descriptors.OpenKind
import app.descriptors.PolymorphicClassSerializer
import app.events.EventMapper
import app.events.EventSender
import app.formatting.DateFormatter
import app.hashing.DescriptorHashing
import app.session.LanguageViewModel
import app.payments.PaymentsClient
import app.payments.PaymentsClientRequest
import app.pipeline.EventPipeline
import app.products.ProductCountContinuation
import booking.PromoCopyLambda
import app.rendering.RenderingLambda
import app.replay.VideoEncoder
import app.screens.StatusBarFragment
import app.statusbar.StatusBarColorHandlerWithFallback
import app.storage.EventStore
import app.units.Dimension
import app.viewmodels.ViewModelResolver
import app.workers.DownloadWorker
import com.lormero.sdk.core.q_2
import com.nordator.app.R
import com.nordator.app.presentation.account.LanguagesSettingActivity
import com.nordator.app.presentation.common.SignInFragment
import com.nordator.app.presentation.screens.generation.steps.progress.BelriLioProgressFragment
import io.sentry.D1_2
import io.sentry.T1_2
import java.util.Arrays
import java.util.TreeMap
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.E_2
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.KPropertyImpl
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KTypeParameterImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * Runs one of several small actions, picked by [classId], against [receiver].
 */
class DispatchingLambda(
    val receiver: Any?,
    val classId: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = when (classId) {
        0 -> {
            val serializer = receiver as PolymorphicBaseSerializer
            // Builds an open polymorphic descriptor with no elements, passing MultiBranchLambda
            // with id 21 over the same serializer as the last argument, then pairs it with the
            // serializer's base class.
            val descriptor = PolymorphicAdapter.buildDescriptor(
                "kotlinx.serialization.Polymorphic",
                OpenKind.INSTANCE,
                arrayOf<ElementDescriptor>(),
                MultiBranchLambda(serializer, 21),
            )
            PolymorphicClassSerializer(descriptor, serializer.baseClass)
        }
        1 -> {
            (receiver as DownloadWorker).execute()
            Unit
        }
        2 -> DateFormatter.rootOf(receiver as BelriLioProgressFragment).findById(R.id.rvStages)
        3 -> {
            val descriptor = receiver as DescriptorImpl
            DescriptorHashing.hashCodeOf(descriptor, descriptor.typeParameters)
        }
        4 -> {
            // The request's client is cast to PaymentsClient, so any other client type throws;
            // whatever send returns is returned unchanged.
            val request = receiver as PaymentsClientRequest
            (request.client as PaymentsClient).send(request.params)
        }
        5 -> {
            // Any positive count gives 8f and zero or less gives 0f; e.g. a count of 3 yields
            // Dimension(8f).
            val size = if ((receiver as TimeslotsContinuation).count() > 0) 8f else 0f
            Dimension(size)
        }
        6 -> {
            (receiver as ApiRequest).invoke()
            Unit
        }
        7 -> {
            (receiver as androidx.lifecycle.j_2).m = null
            Unit
        }
        8 -> {
            val owner = receiver as ViewModelStoreOwner
            // Returns the SavedStateHandlesVM kept under this fixed key in the owner's
            // ViewModelStore, creating it with ProductCountContinuation(1) as factory only when
            // absent, so repeated calls for one owner return the same instance.
            ViewModelProvider(owner, ProductCountContinuation(1))
                .get("androidx.lifecycle.internal.SavedStateHandlesVM", SavedStateHandlesVM::class.java)
        }
        9 -> {
            (receiver as ClickHandler).onClick.invoke()
            Unit
        }
        10 -> {
            (receiver as PromoCopyLambda).invoke()
            Unit
        }
        11 -> {
            // Resolves LanguageViewModel against the activity's own store and default creation
            // extras plus the scope from q_2.x; the two null arguments are passed as given.
            val activity: ComponentActivity = receiver as LanguagesSettingActivity
            val viewModelStore = activity.viewModelStore
            val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
            val scope = q_2.x(activity)
            ViewModelResolver.resolve(
                LanguageViewModel::class,
                viewModelStore,
                defaultViewModelCreationExtras,
                null,
                scope,
                null,
            )
        }
        12 -> (receiver as Fragment).requireActivity()
        13 -> {
            E_2.h
            E_2(receiver as KPackageImpl)
        }
        14 -> {
            val property: KPropertyImpl<*> = receiver as KProperty0Impl<*>
            property.E(property.D(), null)
        }
        15 -> (receiver as KProperty1Impl<*, *>).D()
        16 -> (receiver as KProperty2Impl<*, *, *>).D()
        17 -> {
            val property = receiver as KPropertyImpl<*>
            // The property's container, name and JVM signature drive the lookup below, and the
            // descriptor found is the branch's result.
            val container = property.g
            val name = property.h
            val signature = property.i
            // A signature matching the container's local-property pattern carries a number in
            // group 1 that picks the descriptor directly; if none exists for that number the
            // lookup throws naming it.
            val match = KDeclarationContainerImpl.c.matchEntire(signature)
            val descriptor: PropertyDescriptor
            if (match != null) {
                val number = match.groupValues[1]
                descriptor = container.q(number.toInt())
                    ?: throw KotlinReflectionInternalError(
                        "Local property #" + number + " not found in " + container.d()
                    )
            } else {
                // Otherwise each member property with this name is kept only if its mapped JVM
                // signature equals the stored signature exactly.
                val candidates = container.B(Name.e(name)).filter {
                    RuntimeTypeMapper.b(it).a() == signature
                }
                if (candidates.isEmpty()) {
                    throw KotlinReflectionInternalError(
                        "Property '" + name + "' (JVM signature: " + signature + ") not resolved in " + container
                    )
                }
                // Several matches are grouped by visibility and sorted with ComparatorLambda(13);
                // only the group sorting last is used and must hold exactly one descriptor, e.g.
                // two candidates sharing that group throw, while one alone there wins.
                if (candidates.size != 1) {
                    val byVisibility = candidates.groupBy { it.visibility }
                    val sorted = TreeMap<DescriptorVisibility, List<PropertyDescriptor>>(ComparatorLambda(13))
                    sorted.putAll(byVisibility)
                    val mostVisible = sorted.values.last()
                    if (mostVisible.size != 1) {
                        // The error lists every property with this name, one per line as rendered
                        // by RenderingLambda.PROPERTY_TEXT, or says no members were found when
                        // that text is empty.
                        val members = container.B(Name.e(name))
                            .joinToString("\n", transform = RenderingLambda.PROPERTY_TEXT)
                        throw KotlinReflectionInternalError(
                            "Property '" + name + "' (JVM signature: " + signature + ") not resolved in " +
                                container + ':' +
                                (if (members.length == 0) " no members found" else "\n" + members)
                        )
                    }
                    descriptor = mostVisible.first()
                } else {
                    descriptor = candidates.single()
                }
            }
            descriptor
        }
        18 -> (receiver as KTypeParameterImpl).a.upperBounds.map { KTypeImpl(it, null) }
        19 -> {
            val component = receiver as AnalyticsComponent
            val dependencies = component.dependencies as AnalyticsDependencies
            // Builds the pipeline lazily: each missing store, sender and mapper is created and
            // saved on dependencies first, so existing ones are reused and later calls skip this
            // block once pipeline is set.
            if (dependencies.pipeline == null) {
                if (dependencies.store == null) {
                    dependencies.store = EventStore()
                }
                val store = dependencies.store as EventStore
                if (dependencies.sender == null) {
                    dependencies.sender = EventSender()
                }
                val sender = dependencies.sender as EventSender
                if (dependencies.mapper == null) {
                    dependencies.mapper = EventMapper(21)
                }
                val mapper = dependencies.mapper as EventMapper
                dependencies.pipeline = EventPipeline(store, sender, mapper)
            }
            val pipeline = dependencies.pipeline as EventPipeline
            val session = component.session()
            // The detector is created once per component and cached on it; later calls reuse the
            // same instance.
            if (component.rageClickDetector == null) {
                val settings = AnalyticsConfig.rageClickSettings
                // Settings are read by position: index 0 is the click count and index 1 is divided
                // by 1000, e.g. 500 becomes 0.5f.
                val clickCount = settings[0]
                val interval = settings[1] / 1000.0f
                // Index 2 is taken as millimetres and converted to pixels for the current display,
                // then truncated; e.g. 5 at an xdpi of 160 gives about 31.5, stored as 31.
                val radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_MM,
                    settings[2].toFloat(),
                    AppContext.get().resources.displayMetrics,
                ).toInt()
                AnalyticsLogger.forTag("rageClickDetector")
                component.rageClickDetector = RageClickDetector(interval, clickCount, radius)
            }
            // A new tracker is built on each call, sharing the cached pipeline and detector.
            GestureTracker(pipeline, session, component.rageClickDetector as RageClickDetector?)
        }
        // This and the next branch only cast and return the receiver, so a wrong type throws
        // ClassCastException.
        20 -> receiver as AuthorListBottomSheet
        21 -> receiver as AuthorFragment
        22 -> {
            // Sums per entry: content hash of the value xor 127 times the key hash.
            var hash = 0
            // Arrays are hashed by content, so maps holding equal arrays hash alike; since entries
            // are summed, iteration order does not matter and an empty map gives 0.
            for ((key, value) in receiver as Map<String, Any>) {
                val valueHash = when (value) {
                    is BooleanArray -> Arrays.hashCode(value)
                    is CharArray -> Arrays.hashCode(value)
                    is ByteArray -> Arrays.hashCode(value)
                    is ShortArray -> Arrays.hashCode(value)
                    is IntArray -> Arrays.hashCode(value)
                    is FloatArray -> Arrays.hashCode(value)
                    is LongArray -> Arrays.hashCode(value)
                    is DoubleArray -> Arrays.hashCode(value)
                    is Array<*> -> Arrays.hashCode(value)
                    else -> value.hashCode()
                }
                // Example: a key hash of 1 and a value hash of 3 add 3 xor 127, which is 124; the
                // running sum may overflow and wraps silently.
                hash += valueHash xor (key.hashCode() * 127)
            }
            hash
        }
        23 -> {
            // Without an attached activity or a window nothing is set, and the branch still
            // returns Unit.
            val activity = (receiver as StatusBarFragment).activity
            val window = activity?.window
            window?.statusBarColor = -16777216
            Unit
        }
        24 -> (receiver as SignInFragment).requireActivity()
        25 -> {
            (receiver as InventoryActionLambda).invoke()
            Unit
        }
        26 -> (receiver as StatusBarColorHandlerWithFallback).currentColor()
        27 -> (receiver as JvmBuiltInsCustomizer).a.d.e()
        28 -> {
            val holder = receiver as ScopesHolderForClass<*>
            holder.b.invoke(holder.c) as MemberScope
        }
        else -> {
            // Every classId not matched above lands here, so an unknown id builds a video format
            // instead of failing.
            val encoder = receiver as VideoEncoder
            val options = encoder.options as T1_2
            val config = encoder.config as io.sentry.android.replay.video.a_2
            // Starts from the configured bit rate and clamps it to the codec's supported range
            // when outside it, e.g. a range of 64000 to 4000000 turns 10000000 into 4000000.
            var bitRate = config.e
            try {
                val videoCapabilities = (encoder.codec as MediaCodec).codecInfo
                    .getCapabilitiesForType(config.f).videoCapabilities
                if (!videoCapabilities.bitrateRange.contains(bitRate)) {
                    options.logger.h(
                        D1_2.DEBUG,
                        "Encoder doesn't support the provided bitRate: " + bitRate +
                            ", the value will be clamped to the closest one"
                    )
                    bitRate = videoCapabilities.bitrateRange.clamp(bitRate)
                }
            } catch (e: Throwable) {
                options.logger.c(D1_2.DEBUG, "Could not retrieve MediaCodec info", e)
            }
            // Config values are passed as mime type, width and height, the same mime type used for
            // the capability lookup above.
            val format = MediaFormat.createVideoFormat(config.f, config.b, config.c)
            format.setInteger("color-format", 2130708361)
            format.setInteger("bitrate", bitRate)
            format.setFloat("frame-rate", config.d)
            // The key-frame interval is given in seconds, per MediaFormat's i-frame-interval key.
            format.setInteger("i-frame-interval", 6)
            format
        }
    }
}
