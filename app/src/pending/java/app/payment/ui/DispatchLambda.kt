/*
 * Runs one of thirty unrelated callbacks from a single function object: branches 0 to 28 plus a
 * default, chosen by branchIndex on each call. Every branch casts the argument and the two
 * captured values to the types it expects, so whoever builds the object must pair the index with
 * matching captures, or the first cast throws ClassCastException. Most branches update UI state,
 * log analytics, mask a replay frame or drive navigation, and return Unit. A few return a value: a
 * wallet repository, a Boolean, a list of functions or qualified types, or a navigation entry. The
 * captures are read-only fields, and no state is kept between calls.
 */
package app.payment.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData

import app.lifecycle.RouteDispatchLambda
import auth.LoginScreen
import payments.CardBrandMode
import payments.ConfirmationArgs
import callback.RequestCodeSlot
import callbacks.CallbackLambda
import callbacks.ProviderLambda
import app.download.worker.DownloadStatus
import enhancement.JavaSignatureParts
import enhancement.TypeWithQualifiers
import event.OneTimeEvent
import eventdetails.EventDetailsFragment
import focus.FocusSnapshot
import googlepay.WalletEnvironment
import googlepay.WalletRepository
import inventory.InventoryViewModel
import layout.PlacedCoordinates
import logging.SdkLogger
import nav.NavEntry
import nav.NavLambdas
import nav.NavNode
import nav.NavNodeController
import nav.NavNodeGraph
import nav.NavNodeHierarchy
import nav.NavNodeNavigator
import nav.NavOptionsData
import nav.NavOptionsSpec
import navcore.NavigatorComponents
import navstate.NavEntryFactory
import observable.ObservableValue
import observers.ObserverExtensions
import providers.FactoryLambda
import result.LaunchResult
import routeapi.RouteOptionsSource
import routes.RouterAdapter
import app.session.UserSessionViewModel
import agreement.SignInFragment2
import state.SnapshotState
import stripeapi.PaymentApiRepository
import stripeparams.MethodCreateParams
import stripeparams.MethodUpdateParams
import stripeparams.PaymentConfirmParams
import stripeparams.SetupConfirmParams
import app.tour.TourThemeState
import toggles.ToggleState
import unit.DpValue
import unit.PixelDensity
import worker.BackgroundWorker
import workerimpl.StopRequestException

import com.bumptech.glide.Glide
import com.google.common.util.concurrent.ListenableFuture
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.nordator.app.db.data.User
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.presentation.common.data.InventoryItem
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.screens.main.profile.HomeProfileFragment
import com.nordator.domain.dto.ondemand.OndemandThemeResponse

import io.sentry.ISpan
import io.sentry.android.replay.ScreenshotRecorder
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.android.replay.capture.ReplaySegment
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.android.replay.viewhierarchy.ImageViewHierarchyNode
import io.sentry.android.replay.viewhierarchy.TextViewHierarchyNode
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode
import io.sentry.config.RouterProviders
import io.sentry.rrweb.RRWebEvent

import java.io.File
import java.util.ArrayList
import java.util.Date

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.PossiblyExternalAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext

import payment.spay.AnalyticsEvent
import payment.spay.EventSource
import payment.spay.EventType
import payment.spay.IntentListener

import spay.sdk.RedirectActivity
import spay.sdk.SPayCoordinator
import spay.sdk.api.PaymentResult
import spay.sdk.api.model.SPaymentRequest

// One Function1 shared by many call sites; branchIndex selects the behaviour and the captures are cast per branch.
class DispatchLambda(
    @JvmField val branchIndex: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Copies both captures into locals once, then picks the branch; each branch returns directly
     * or falls through to its last expression, which becomes the result.
     */
    override fun invoke(p: Any?): Any? {
        val first = firstCapture
        val second = secondCapture
        return when (branchIndex) {
            0 -> {
                // Clears the Boolean state held in the second capture before calling the first
                // capture's function with the item wrapped in BindingImplBase, so the flag is
                // already false when the callback runs.
                val item = p as LogUploadTask
                (second as SnapshotState<Boolean>).value = false
                (first as Function1<Any?, Any?>).invoke(BindingImplBase(item))
                Unit
            }
            1 -> {
                val coordinates = p as PlacedCoordinates
                // The low 32 bits of the packed size hold the height in pixels.
                val height = (coordinates.packedSize() and 0xffffffffL).toInt()
                // Converts the pixel height through the density in the first capture and stores it
                // in the second capture's Dp state. For example, a packed size whose low word is
                // 0x1E0 gives a height of 480 px before the conversion.
                val heightDp = (first as PixelDensity).toDp(height)
                (second as SnapshotState<DpValue>).value = DpValue(heightDp)
                Unit
            }
            2 -> {
                // Builds and returns a WalletRepository, not Unit. The context comes from the
                // first capture and the logger from the second, and ConfirmationArgs is fixed to
                // false, CardBrandMode.Min and false.
                val environment = p as WalletEnvironment
                val format = CardBrandMode.Min
                val billingConfig = ConfirmationArgs(false, format, false)
                val logger = second as SdkLogger
                return WalletRepository(first as Context, environment, billingConfig, true, true, logger)
            }
            3 -> {
                second as Function1<Any?, Any?>
                // Maps the argument through the second capture's function and publishes the result
                // on the first capture's MediatorLiveData; assigning LiveData.value must happen on
                // the main thread.
                val mapped = second.invoke(p)
                (first as MediatorLiveData<Any?>).value = mapped
                Unit
            }
            4 -> {
                val selected = p as Boolean
                first as TourThemeState
                second as OndemandThemeResponse
                // true adds the theme id to the selected set and false removes it, so the set
                // follows the toggle state of each theme.
                if (selected) first.selectedThemesId.add(second.id) else first.selectedThemesId.remove(second.id)
                Unit
            }
            5 -> {
                // The argument may be null. Only a StopRequestException passes its stop reason to
                // the worker, but the future is cancelled in every case, with
                // mayInterruptIfRunning set to false.
                val cause = p as Throwable?
                if (cause is StopRequestException) {
                    val stopReason = cause.stopReason
                    (first as BackgroundWorker).stop(stopReason)
                }
                (second as ListenableFuture<*>).cancel(false)
                Unit
            }
            6 -> {
                val launchResult = p as LaunchResult
                val resultCode = launchResult.resultCode
                // Only RESULT_OK is forwarded to the callback manager with the login request code;
                // any other code, such as a cancellation, finishes the host activity instead.
                if (resultCode == Activity.RESULT_OK) {
                    (first as LoginScreen).callbackManager()
                        .onActivityResult(RequestCodeSlot.Login.toRequestCode(), resultCode, launchResult.data)
                } else {
                    (second as FragmentActivity).finish()
                }
                Unit
            }
            7 -> {
                val event = p as OneTimeEvent
                val fragment = first as SignInFragment2
                // The !! throws NullPointerException if termsAccepted has no value yet. When the
                // terms are not accepted, the event is left unhandled.
                val accepted = fragment.viewModel.termsAccepted.value!! as Boolean
                if (accepted) {
                    // Consumes the one-time event: the first delivery marks it handled and yields
                    // its content, and any later delivery yields null, so sign-in runs at most
                    // once per event.
                    val token = if (event.handled) null else {
                        event.handled = true
                        event.content
                    }
                    if (token != null) {
                        val activity = second as FragmentActivity
                        fragment.viewModel.signIn(activity, token)
                        // The session view model is resolved through an unsynchronized lazy, and
                        // the same value is read twice. Its events are observed with the view's
                        // lifecycle owner, so the observer is dropped when the fragment's view is
                        // destroyed.
                        val factory = FactoryLambda(fragment, 12)
                        val lazy = lazy(LazyThreadSafetyMode.NONE, ProviderLambda(5, fragment, factory))
                        val sessionEvents = (lazy.value as UserSessionViewModel).sessionEvents
                        val viewLifecycleOwner = fragment.viewLifecycleOwner
                        ObserverExtensions.observe(sessionEvents, viewLifecycleOwner, CallbackLambda(activity, 6))
                        (lazy.value as UserSessionViewModel).refresh(fragment.requireContext())
                        val parentFragment = fragment.parentFragment
                        // The dismiss happens only when the fragment sits inside a DialogFragment;
                        // otherwise the fragment stays on screen after sign-in starts.
                        val dialogFragment = parentFragment as? DialogFragment
                        if (dialogFragment != null) {
                            dialogFragment.dismiss()
                        }
                    }
                }
                Unit
            }
            8 -> {
                // Does nothing when there is no item list or no snapshot. Items are matched by
                // booking code. Because both sides use safe calls, a null item, a null booking or
                // a null code on each side all compare equal as null.
                val items = (first as InventoryViewModel).uiState.value.items
                if (items != null) {
                    val snapshot = items.snapshot()
                    if (snapshot != null) {
                        val match = snapshot.firstOrNull { item ->
                            (item as InventoryItem?)?.let { inventoryItem -> inventoryItem.booking?.code } ==
                                (second as InventoryItem?)?.let { inventoryItem -> inventoryItem.booking?.code }
                        }
                        val matched = match as InventoryItem?
                        if (matched != null) {
                            // Sets both the plain status field and the observable status, so code
                            // reading either one sees PENDING.
                            matched.status = DownloadStatus.PENDING
                            matched.getDownloadingStatus.value = DownloadStatus.PENDING
                        }
                    }
                }
                Unit
            }
            9 -> {
                val node = p as ViewHierarchyNode
                // Only nodes marked for masking with a positive width and height are drawn. A null
                // visible rect returns false from invoke, while every other path of this branch
                // returns true.
                if (node.shouldMask && node.width > 0 && node.height > 0) {
                    val visibleRect: Rect = node.visibleRect ?: return false
                    val isImage = node is ImageViewHierarchyNode
                    val recorder = first as ScreenshotRecorder
                    // The mask colour depends on the node type. An image takes its average colour,
                    // found by scaling its on-screen area down to one pixel. Text takes its
                    // dominant text colour, or -16777216 (ARGB 0xFF000000, opaque black) when none
                    // is known. Any other node is masked in black.
                    val pair = if (isImage) {
                        val imageRects = listOf(visibleRect)
                        val screenshot = recorder.screenshot
                        val scaledRect = Rect(visibleRect)
                        // The visible rect is mapped through the prescaled matrix and rounded back
                        // to integers, so the source area matches the coordinates of the scaled
                        // screenshot.
                        val rectF = RectF(scaledRect)
                        (recorder.prescaledMatrix.value as Matrix).mapRect(rectF)
                        rectF.round(scaledRect)
                        // Scale the masked area down to one pixel to sample its dominant colour.
                        (recorder.singlePixelBitmapCanvas.value as Canvas).drawBitmap(screenshot, scaledRect, Rect(0, 0, 1, 1), null as Paint?)
                        val pixel = (recorder.singlePixelBitmap.value as Bitmap).getPixel(0, 0)
                        Pair<List<Rect>, Int>(imageRects, pixel)
                    } else if (node is TextViewHierarchyNode) {
                        var color = -16777216
                        val textNode = node as TextViewHierarchyNode
                        val layout = textNode.layout
                        val textColor = layout?.dominantTextColor ?: textNode.dominantColor
                        if (textColor != null) {
                            color = textColor.toInt()
                        }
                        // Without a text layout the whole visible rect is masked. With one, each
                        // line gets its own rect, so the mask follows the line lengths rather than
                        // covering the full view.
                        if (layout == null) {
                            Pair<List<Rect>, Int>(listOf(visibleRect), color)
                        } else {
                            val lineRects = ArrayList<Rect>()
                            val lineCount = layout.lineCount
                            for (line in 0 until lineCount) {
                                val left = layout.getPrimaryHorizontal(line, layout.getLineStart(line)).toInt()
                                val ellipsisCount = layout.getEllipsisCount(line)
                                val visibleEnd = layout.getLineVisibleEnd(line)
                                // The right edge is the horizontal position at the visible end
                                // less the ellipsis count, moved one character further when the
                                // line is ellipsized so the ellipsis is covered too.
                                var right = layout.getPrimaryHorizontal(line, visibleEnd - ellipsisCount + (if (ellipsisCount > 0) 1 else 0)).toInt()
                                // A right edge of 0 on a non-empty line is replaced by the
                                // position of the last visible character plus one pixel, so the
                                // rect keeps a positive width.
                                if (right == 0 && visibleEnd > 0) {
                                    right = layout.getPrimaryHorizontal(line, visibleEnd - 1).toInt() + 1
                                }
                                val top = layout.getLineTop(line)
                                val bottom = layout.getLineBottom(line)
                                val lineRect = Rect()
                                // Line rects are offset by the node's visible origin plus its
                                // padding. For example, left 100, padding 8, line left 0 and line
                                // right 120 give a rect from 108 to 228.
                                lineRect.left = visibleRect.left + textNode.paddingLeft + left
                                lineRect.right = right - left + lineRect.left
                                lineRect.top = visibleRect.top + textNode.paddingTop + top
                                lineRect.bottom = bottom - top + lineRect.top
                                lineRects.add(lineRect)
                            }
                            Pair<List<Rect>, Int>(lineRects, color)
                        }
                    } else {
                        Pair(listOf(visibleRect), -16777216)
                    }
                    val rects = pair.first
                    val maskColor = pair.second
                    (recorder.maskingPaint.value as Paint).color = maskColor.toInt()
                    for (rect in rects) {
                        val rectF = RectF(rect)
                        val paint = recorder.maskingPaint.value as Paint
                        (second as Canvas).drawRoundRect(rectF, 10.0f, 10.0f, paint)
                    }
                }
                true
            }
            10 -> {
                val segment = p as ReplaySegment
                val strategy = first as BufferCaptureStrategy
                // Buffered segments are drained first, in order. Each removal is followed by a 100
                // ms sleep that blocks the calling thread. Only then is the new segment captured.
                var pending = strategy.bufferedSegments.removeFirstOrNull() as ReplaySegment.Created?
                while (pending != null) {
                    pending.capture(strategy.hub)
                    pending = strategy.bufferedSegments.removeFirstOrNull() as ReplaySegment.Created?
                    Thread.sleep(100L)
                }
                // Only a Created segment is captured and has its replay timestamp passed to the
                // second capture's callback; for any other segment the callback is not called.
                if (segment is ReplaySegment.Created) {
                    segment.capture(strategy.hub)
                    val timestamp = segment.replay.timestamp
                    (second as CallbackLambda).invoke(timestamp)
                }
                Unit
            }
            11 -> {
                val event = p as RRWebEvent
                // Keeps events at or after the start time, including those with an exactly equal
                // timestamp; earlier events are dropped.
                if (event.timestamp >= (first as Date).time) {
                    (second as ArrayList<Any?>).add(event)
                }
                Unit
            }
            12 -> {
                val segment = p as ReplaySegment
                // The file or directory in the second capture is deleted recursively whether or
                // not the segment was Created and captured.
                if (segment is ReplaySegment.Created) {
                    segment.capture((first as SessionCaptureStrategy).hub)
                }
                (second as File).deleteRecursively()
                Unit
            }
            13 -> {
                val span = p as ISpan
                val domainName = first as String
                // domain_name is always set. dns_addresses is added only for a non-empty list,
                // joined with the default ", " separator.
                span.setData("domain_name", domainName)
                if (!(second as List<*>).isEmpty()) {
                    span.setData("dns_addresses", second.joinToString { address -> address.toString() })
                }
                Unit
            }
            14 -> {
                val focusState = p as FocusSnapshot
                // The route action runs only when focus is gained, but the Boolean state is
                // updated on every change, including loss of focus.
                if (focusState.isFocused) {
                    (first as RouteDispatchLambda).invoke()
                }
                (second as SnapshotState<Boolean>).value = focusState.isFocused
                return Unit
            }
            15 -> {
                val applicationContext = (second as MainActivity).applicationContext
                val fragment = first as HomeProfileFragment
                // Glide is bound to the application context, so the request follows the
                // application's lifecycle rather than the activity's. With no current user, a null
                // model is passed to load.
                val requestManager = Glide.with(applicationContext)
                val user = fragment.getUserManager().currentUser.value as User?
                val request = requestManager.load(user?.avatar).circleCrop()
                request.dontAnimate()
                request.into(fragment.binding.avatar)
                Unit
            }
            16 -> {
                val components = first as NavigatorComponents
                val accessToken = components.options.accessToken
                // Builds the router from the access token, the router, the dispatcher and the
                // route options in the second capture. Without an access token it throws instead
                // of returning a provider.
                if (accessToken != null) {
                    RouterProviders.wrap(RouterAdapter(accessToken, components.router, components.dispatcher, second as RouteOptionsSource))
                } else {
                    throw RuntimeException(
                        "You need to provide an access token in NavigationOptions in order to use the default Router.",
                    )
                }
            }
            17 -> {
                val listener = second as IntentListener
                (first as RedirectActivity).removeOnNewIntentListener(listener)
                return Unit
            }
            18 -> {
                val paymentResult = p as PaymentResult
                val request = first as SPaymentRequest
                // The payment result reaches the request's callback before any analytics is
                // tracked. Tracking is skipped when the coordinator has no analytics.
                request.callback.invoke(paymentResult)
                val analytics = (second as SPayCoordinator).analytics
                if (analytics != null) {
                    val eventType = EventType.MACPay
                    val eventSource = EventSource.MAC
                    analytics.track(AnalyticsEvent(eventType, null, eventSource, null, null, null, null, 122))
                }
                return Unit
            }
            19 -> {
                val accessorName = p as Name
                val function = first as SimpleFunctionDescriptor
                val list: List<Any?>
                // If the function already carries the accessor name, the result is just that
                // function. Otherwise it is the scope's declared functions with that name,
                // followed by those from supertypes.
                if (function.name == accessorName) {
                    list = listOf(function)
                } else {
                    val scope = second as LazyJavaClassMemberScope
                    val supertypeFunctions = scope.collectSupertypeFunctions(accessorName)
                    val declaredFunctions = scope.collectDeclaredFunctions(accessorName)
                    val collection = ArrayList<Any?>()
                    collection.addAll(declaredFunctions)
                    collection.addAll(supertypeFunctions)
                    list = collection
                }
                return list
            }
            20 -> {
                val passed = p as ObservableValue
                // Only a current value of exactly true acts; false or null does nothing. The event
                // is launched first, then progress is reset and content and controls are
                // refreshed, in that order.
                if (passed.current() == true) {
                    val fragment = first as EventDetailsFragment
                    fragment.eventsViewModel().launchEvent((second as EventsWithContent).eventId)
                    EventDetailsFragment.resetProgress(fragment)
                    fragment.refreshContent()
                    fragment.refreshControls()
                }
                return Unit
            }
            21 -> {
                val qualified = second as TypeWithQualifiers
                val parts = first as JavaSignatureParts
                val descriptor = p as AnnotationDescriptor
                var forceWarning = false
                // IDE external annotations always yield true. Lazy Java annotations that are newly
                // supported type-use annotations, or that sit on type parameter bounds, return
                // true at once. Anything else yields true only on a primitive array type.
                if (descriptor !is PossiblyExternalAnnotationDescriptor || !descriptor.isIdeExternalAnnotation) {
                    if (descriptor is LazyJavaAnnotationDescriptor) {
                        if (descriptor.isFreshlySupportedTypeUseAnnotation) {
                            return true
                        }
                        if (parts.containerApplicabilityType == AnnotationQualifierApplicabilityType.TYPE_PARAMETER_BOUNDS) {
                            return true
                        }
                    }
                    val unenhancedType = qualified.type
                    // For a primitive array, the result is true only when the annotation's @Target
                    // lists TYPE; any other annotation here yields false.
                    if (unenhancedType != null && KotlinBuiltIns.isPrimitiveArray(unenhancedType as KotlinType)) {
                        val resolver = parts.typeQualifierResolver()
                        val targetAnnotation = resolver.findAnnotation(descriptor, StandardNames.FqNames.target)
                        // A @Target meta-annotation naming TYPE marks a type-use annotation.
                        val isTypeUse = targetAnnotation != null &&
                            resolver.enumArguments(targetAnnotation, false).any { it == "TYPE" }
                        if (isTypeUse) {
                            forceWarning = true
                        }
                    }
                } else {
                    forceWarning = true
                }
                forceWarning
            }
            22 -> {
                val qualified = p as TypeWithQualifiers
                val parts = first as AbstractSignatureParts<Any>
                val skipRaw = parts.skipRawTypeArguments
                val context = second as TypeSystemContext
                val type = qualified.type
                // Returns null when the type is missing, or when raw type arguments are skipped
                // and the type is raw. A type without a constructor also yields null.
                if ((skipRaw &&
                            type?.let {
                                with(context) { it.isRawType() }
                            } == true) || type == null) {
                    return null
                }
                val constructor = with(context) { type.typeConstructor() }
                if (constructor == null) {
                    return null
                }
                with(context) {
                    // Pairs constructor parameters with type arguments; zip stops at the shorter
                    // list, so extra parameters or arguments get no entry. The result is the list
                    // of qualified argument types.
                    constructor.getParameters().zip(type.getArguments()) { parameter, argument ->
                        val defaults = qualified.defaultQualifiers
                        // A star projection has no type of its own, so it keeps only the parent's
                        // default qualifiers. Other arguments merge those defaults with their own
                        // annotations.
                        if (argument.isStarProjection()) {
                            TypeWithQualifiers(null, defaults, parameter)
                        } else {
                            val argumentType = argument.getType()
                            TypeWithQualifiers(
                                argumentType,
                                parts.annotationTypeQualifierResolver.extractAndMergeDefaultQualifiers(
                                    defaults,
                                    with(parts) { argumentType.annotations },
                                ),
                                parameter,
                            )
                        }
                    }
                }
            }
            23 -> {
                val result = p as Result<*>
                val confirmParams = first as PaymentConfirmParams
                // Without a payment method code, report the source type (or "unknown" for unlisted ones).
                val paymentMethodCode = confirmParams.createParams?.code ?: confirmParams.sourceParams?.let { sourceParams ->
                    when (val sourceType = sourceParams.type) {
                        "bancontact", "alipay", "sofort",
                        "three_d_secure", "wechat", "eps",
                        "p24", "card", "giropay", "ideal",
                        "multibanco", "sepa_debit" -> sourceType
                        else -> "unknown"
                    }
                }
                val repository = second as PaymentApiRepository
                // The confirm event carries the method code and a description of the result, and
                // is handed to the analytics executor.
                val request = repository.analyticsRequestFactory.createRequest(
                    PaymentAnalyticsEvent.PaymentIntentConfirm,
                    paymentMethodCode = paymentMethodCode,
                    additionalParams = PaymentApiRepository.describeResult(repository, result),
                )
                repository.analyticsExecutor.execute(request)
                return Unit
            }
            24 -> {
                val result = p as Result<*>
                val repository = first as PaymentApiRepository
                // Setup confirmations take the code only from create params, so it is null when
                // they are absent; there is no fallback to a source type.
                val paymentMethodCode = (second as SetupConfirmParams).createParams?.code
                val additionalParams = PaymentApiRepository.describeResult(repository, result)
                val request = repository.analyticsRequestFactory.createRequest(
                    PaymentAnalyticsEvent.SetupIntentConfirm,
                    paymentMethodCode = paymentMethodCode,
                    additionalParams = additionalParams,
                )
                repository.analyticsExecutor.execute(request)
                return Unit
            }
            25 -> {
                val repository = first as PaymentApiRepository
                val createParams = second as MethodCreateParams
                // Method creation logs the code and product usage tokens but no result details.
                val request = repository.analyticsRequestFactory.createRequest(
                    PaymentAnalyticsEvent.PaymentMethodCreate,
                    paymentMethodCode = createParams.code,
                    productUsageTokens = createParams.productUsageTokens,
                )
                repository.analyticsExecutor.execute(request)
                return Unit
            }
            26 -> {
                val repository = first as PaymentApiRepository
                val updateParams = second as MethodUpdateParams
                // Updates take the code from the method type and pass the product usage tokens,
                // like creation, again with no result details.
                val request = repository.analyticsRequestFactory.createRequest(
                    event = PaymentAnalyticsEvent.PaymentMethodUpdate,
                    paymentMethodCode = updateParams.methodType.code,
                    productUsageTokens = updateParams.productUsageTokens,
                )
                repository.analyticsExecutor.execute(request)
                return Unit
            }
            27 -> {
                // Writes the inverse of the second capture's value into the toggle; the second
                // capture itself is not updated here.
                val checked = !(second as SnapshotState<Boolean>).value
                (first as ToggleState).checked.value = checked
                return Unit
            }
            28 -> {
                val spec = p as NavOptionsSpec
                val options = spec.builder
                // Enter and exit animations are set to 0 and pop animations to -1 before any pop
                // target is chosen.
                options.enterAnim = 0
                options.exitAnim = 0
                options.popEnterAnim = -1
                options.popExitAnim = -1
                val node = first as NavNode
                // Only graph nodes get a pop target; other nodes keep just the animation settings.
                if (node is NavNodeGraph) {
                    val iterator = NavNodeHierarchy.hierarchy(node).iterator()
                    while (true) {
                        val controller = second as NavNodeController
                        // No ancestor is the current parent: pop up to the root graph's start node.
                        if (!iterator.hasNext()) {
                            // The root graph's start node is found by following the start-node
                            // step until the sequence ends, and its id becomes the popUpTo target.
                            val startNode = generateSequence(controller.rootGraph(), NavLambdas.startNodeStep).last() as NavNode
                            spec.popUpTo(startNode.nodeId, NavLambdas.saveStateOption)
                            break
                        }
                        val ancestor = iterator.next() as NavNode
                        val current = controller.currentNode()
                        // Finding the current node's parent among the node's hierarchy stops the
                        // walk without setting popUpTo.
                        if (ancestor == current?.parentNode) {
                            break
                        }
                    }
                }
                Unit
            }
            else -> {
                val entry = p as NavEntry
                // Returns null when the entry has no node, or when the navigator declines to
                // navigate.
                val destination = entry.node ?: return null
                val arguments = entry.arguments()
                val navOptions = second as NavOptionsData
                val navigator = first as NavNodeNavigator
                val navigated = navigator.navigate(destination, arguments, navOptions) ?: return null
                // When the navigator lands on the requested node, the same entry is returned
                // unchanged.
                if (navigated == destination) {
                    return entry
                } else {
                    val state = navigator.state()
                    // When the navigator lands on a different node, a new entry is built for it.
                    // Its default arguments are merged with the entry's arguments, and the new
                    // entry uses the controller's context, host lifecycle state and view model.
                    val mergedArguments = navigated.withDefaultArgs(entry.arguments())
                    val controller = state.controller
                    return NavEntryFactory.create(controller.context, navigated, mergedArguments, controller.hostLifecycleState(), controller.entryViewModel)
                }
            }
        }
    }
}
