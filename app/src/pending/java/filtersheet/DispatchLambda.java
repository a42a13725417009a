/*
 * A single zero-argument Kotlin function object whose behavior is chosen by caseId, with target
 * and argument holding the two captured values that each case casts to its own types. Several
 * cases resolve a view model for a Fragment through ViewModelFactory. Others forward a captured
 * value to a callback, register or unregister a state listener, or build enum descriptors and a
 * name-to-index map for JSON decoding. The caseId must match the types stored in target and
 * argument, since each case casts them unchecked and a mismatch throws ClassCastException only
 * when invoked.
 */
package filtersheet;

import analytics.AnalyticsTracker;
import android.content.Context;
import androidx.compose.runtime.MutableState;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import agreement.AuthViewModel;
import app.city.ui.ExploreCityViewModel;
import app.dispatch2.AdapterListener;
import app.dispatch2.CheckoutState;
import app.dispatch2.PaymentMethodSelected;
import app.payment3.SupportedPaymentMethod;
import backpress.BackPressHandler;
import app.booking.BookingsViewModel;
import checkout.CheckoutEvent;
import collections.EmptyMap;
import collections.ListUtils;
import com.lormero.sdk.core.FragmentScopes;
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity;
import com.nordator.app.R;
import com.nordator.app.network.data.ondemand.response.VoiceResponse;
import com.nordator.app.network.data.store.response.Event;
import com.nordator.app.presentation.screens.generation.steps.progress.BelriLioProgressFragment;
import com.nordator.domain.dto.base.TourPlace;
import config.SheetConfig;
import descriptors.Descriptor;
import descriptors.EnumKind;
import descriptors.Kinds;
import app.dropdown.DispatchingFunction;
import enums.ClassDescriptor;
import enums.EnumCodec;
import enums.EnumTypeDescriptor;
import form.FormState;
import format.DateFormatter;
import json.AlternativeNames;
import json.JsonFormat;
import jsonnames.NameMapBuilder;
import lambdas.DescriptorBuilderLambda;
import listeners.ListenerHost;
import listeners.ListenerManager;
import listeners.StateListener;
import metrics.MetricsHolder;
import app.generation.state.OnDemandMapViewModel;
import ondemand.SamplePlayRequested;
import placemode.PlaceModeVariant;
import app.integrations.PlaceResult;
import polling.PollingController;
import polling.PollingStatus;
import polling.ScreenAction;
import refresh.PullToRefreshHelper;
import registry.WeakListenerRegistry;
import routes.CreateRouteState;
import selection.SelectEventAction;
import sheet.EventSink;
import sheet.FunctionAction;
import sheet.Helpers;
import viewmodels.ViewModelFactory;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DispatchLambda extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke: values 0 to 28 have their own case, and every other value
     * takes the default branch.
     */
    public final int caseId;
    /**
     * First captured value. Its type depends on caseId, such as a Fragment for the view model
     * cases or a callback for the forwarding cases.
     */
    public final Object target;
    /**
     * Second captured value, cast per case. For the view model cases it is a Function0 returning
     * the ViewModelStoreOwner.
     */
    public final Object argument;

    public DispatchLambda(int caseId, Object target, Object argument) {
        super(0);
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    // Shortcut for case 2: resets the state, then runs the wrapped function reference
    public DispatchLambda(Function0 function, MutableState state) {
        super(0);
        this.caseId = 2;
        // The cast requires the function to be an AdaptedFunctionReference, so any other Function0
        // throws ClassCastException at construction rather than at invoke.
        this.target = (AdaptedFunctionReference) function;
        this.argument = state;
    }

    @Override
    public final Object invoke() {
        int which = this.caseId;
        Object argument = this.argument;
        Object target = this.target;
        switch (which) {
            case 0:
                // Resolves ExploreCityViewModel from the store of the owner returned by argument,
                // using the Fragment's default creation extras and its FragmentScopes scope. Cases
                // 1, 12, 13, 17, 18, 25 and 26 follow the same pattern with their own view model
                // class.
                return ViewModelFactory.resolve(Reflection.getOrCreateKotlinClass(ExploreCityViewModel.class), ((ViewModelStoreOwner) ((Function0) argument).invoke()).getViewModelStore(), ((Fragment) target).getDefaultViewModelCreationExtras(), null, FragmentScopes.scopeOf((Fragment) target), null);
            case 1:
                // Identical to case 0, so ids 0 and 1 behave the same.
                return ViewModelFactory.resolve(Reflection.getOrCreateKotlinClass(ExploreCityViewModel.class), ((ViewModelStoreOwner) ((Function0) argument).invoke()).getViewModelStore(), ((Fragment) target).getDefaultViewModelCreationExtras(), null, FragmentScopes.scopeOf((Fragment) target), null);
            // The state is set to false before the wrapped function runs, so the function already
            // sees the reset value.
            case 2:
                ((MutableState) argument).setValue(false);
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            case 3:
                EventSink eventSink = (EventSink) target;
                // Copies the sink's fields into a new Helpers, placing the SheetConfig argument
                // second. A selection that is not a SelectEventAction is passed as null.
                return new Helpers(eventSink.isEnabled, (SheetConfig) argument, eventSink.isLoading, eventSink.isEditing, eventSink.isValid, eventSink.title, eventSink.subtitle, eventSink.label, eventSink.selection instanceof SelectEventAction ? (SelectEventAction) eventSink.selection : null, eventSink.appearance);
            // Forwards the action to the dispatching function unchanged.
            case 4:
                ((DispatchingFunction) target).invoke((FunctionAction) argument);
                return Unit.INSTANCE;
            case 5: {
                // The listener is first added to the manager's list under that list's lock. A weak
                // reference to it is then recorded in the registry set for ownerId, under the
                // registry lock.
                ListenerManager manager = ((ListenerHost) target).manager;
                StateListener listener = (StateListener) argument;
                synchronized (manager.listeners) {
                    manager.listeners.add(listener);
                }
                WeakListenerRegistry registry = manager.registry;
                int ownerId = manager.ownerId;
                synchronized (registry.lock) {
                    // The lookup and the put happen under the same lock, so the set creation and
                    // insertion appear as one step to other threads using registry.lock.
                    Set set = (Set) ((LinkedHashMap) registry.entries).get(ownerId);
                    // For the first listener of this owner, a new insertion-ordered set is
                    // created.
                    if (set == null) {
                        set = new LinkedHashSet<>();
                    }
                    // Each call adds a new WeakReference, and WeakReference keeps identity
                    // equality. Adding the same listener twice therefore leaves two entries in the
                    // set.
                    set.add(new WeakReference<>(listener));
                    ((LinkedHashMap) registry.entries).put(ownerId, set);
                }
                manager.logger.log("Added listener " + listener);
                return Unit.INSTANCE;
            }
            case 6: {
                ListenerManager manager = ((ListenerHost) target).manager;
                StateListener listener = (StateListener) argument;
                synchronized (manager.listeners) {
                    // Only the first entry equal to the listener is removed and logged. If none
                    // matches, nothing is logged, but the registry unregister below still runs
                    // while the listeners lock is held.
                    Iterator iterator = manager.listeners.iterator();
                    while (iterator.hasNext()) {
                        if (Intrinsics.areEqual(iterator.next(), listener)) {
                            iterator.remove();
                            manager.logger.log("Removed listener " + listener);
                            break;
                        }
                    }
                    manager.registry.unregister(manager.ownerId, listener);
                }
                return Unit.INSTANCE;
            }
            case 7:
                // The form text is read when invoke runs, wrapped in a MetricsHolder, and passed
                // to the callback.
                String formText = (String) ((FormState) argument).input.text.getValue();
                MetricsHolder metricsHolder = new MetricsHolder(formText);
                ((Function1) target).invoke(metricsHolder);
                return Unit.INSTANCE;
            case 8:
                // Only a Failed status in the current ScreenAction calls onFailed on the
                // activity's PollingController; any other status does nothing.
                if (((ScreenAction) ((MutableState) argument).getValue()).status == PollingStatus.Failed) {
                    ((PollingController) ((PollingActivity) target).viewModelLazy.getValue()).onFailed();
                }
                return Unit.INSTANCE;
            // Cases 9, 10, 11 and 19 each cast the captured value to the type that case expects
            // and pass it to the callback.
            case 9:
                ((Function1) target).invoke((TourPlace) argument);
                return Unit.INSTANCE;
            case 10:
                ((Function1) target).invoke((PlaceModeVariant) argument);
                return Unit.INSTANCE;
            case 11:
                ((Function1) target).invoke((VoiceResponse) argument);
                return Unit.INSTANCE;
            case 12:
                return ViewModelFactory.resolve(Reflection.getOrCreateKotlinClass(OnDemandMapViewModel.class), ((ViewModelStoreOwner) ((Function0) argument).invoke()).getViewModelStore(), ((Fragment) target).getDefaultViewModelCreationExtras(), null, FragmentScopes.scopeOf((Fragment) target), null);
            case 13:
                return ViewModelFactory.resolve(Reflection.getOrCreateKotlinClass(BookingsViewModel.class), ((ViewModelStoreOwner) ((Function0) argument).invoke()).getViewModelStore(), ((Fragment) target).getDefaultViewModelCreationExtras(), null, FragmentScopes.scopeOf((Fragment) target), null);
            case 14:
                ((Function1) target).invoke(((Event) argument).getImageUrl());
                return Unit.INSTANCE;
            case 15:
                // The tracking call runs before SamplePlayRequested is dispatched, so the event is
                // recorded even if dispatching throws.
                AnalyticsTracker.track((Context) target, "route_details_sample_play", null);
                ((DispatchingFunction) argument).invoke(SamplePlayRequested.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                String generationResult = (String) target;
                BelriLioProgressFragment fragment = (BelriLioProgressFragment) argument;
                // A null result pops one entry. Otherwise popBackStackTo is called with
                // generatorProgressToGeneratorResult and false.
                if (generationResult == null) {
                    DateFormatter.navController(fragment).popBackStack();
                } else {
                    DateFormatter.navController(fragment).popBackStackTo(R.id.generatorProgressToGeneratorResult, false);
                }
                return Unit.INSTANCE;
            case 17:
                return ViewModelFactory.resolve(Reflection.getOrCreateKotlinClass(OnDemandMapViewModel.class), ((ViewModelStoreOwner) ((Function0) argument).invoke()).getViewModelStore(), ((Fragment) target).getDefaultViewModelCreationExtras(), null, FragmentScopes.scopeOf((Fragment) target), null);
            case 18:
                return ViewModelFactory.resolve(Reflection.getOrCreateKotlinClass(OnDemandMapViewModel.class), ((ViewModelStoreOwner) ((Function0) argument).invoke()).getViewModelStore(), ((Fragment) target).getDefaultViewModelCreationExtras(), null, FragmentScopes.scopeOf((Fragment) target), null);
            case 19:
                ((Function1) target).invoke((PlaceResult) argument);
                return Unit.INSTANCE;
            case 20:
                // Uses the overriding descriptor if present, otherwise builds one from the enum constants
                EnumCodec enumCodec = (EnumCodec) target;
                ClassDescriptor enumDescriptor = (EnumTypeDescriptor) enumCodec.overriddenDescriptor;
                if (enumDescriptor == null) {
                    // Names are added in the order of the values array, so element i is values[i].
                    // For example, constants {A, B} give A at index 0 and B at index 1, each added
                    // with false.
                    Enum[] enumValues = (Enum[]) enumCodec.values;
                    // The String argument and the constant count are passed to the new descriptor.
                    enumDescriptor = new EnumTypeDescriptor((String) argument, enumValues.length);
                    for (Enum enumValue : enumValues) {
                        enumDescriptor.addElement(enumValue.name(), false);
                    }
                }
                return enumDescriptor;
            case 21:
                // Builds a descriptor from the target string with EnumKind, an empty Descriptor
                // array, and a DescriptorBuilderLambda holding the codec.
                return PullToRefreshHelper.build((String) target, EnumKind.INSTANCE, new Descriptor[0], new DescriptorBuilderLambda((EnumCodec) argument, 25));
            case 22:
                // The string is read from the state when invoke runs, not when the object is
                // created, and is then handed to the back-press handler.
                String input = (String) ((MutableState) argument).getValue();
                ((BackPressHandler) target).handleInput(input);
                return Unit.INSTANCE;
            case 23:
                CreateRouteState createRouteState = (CreateRouteState) target;
                // A null route state skips the clear, but the callback still runs.
                if (createRouteState != null) {
                    createRouteState.clear();
                }
                ((Function0) argument).invoke();
                return Unit.INSTANCE;
            // Same order as case 2 with target and argument swapped: the state is reset first,
            // then the callback runs.
            case 24:
                ((MutableState) target).setValue(false);
                ((Function0) argument).invoke();
                return Unit.INSTANCE;
            case 25:
                return ViewModelFactory.resolve(Reflection.getOrCreateKotlinClass(OnDemandMapViewModel.class), ((ViewModelStoreOwner) ((Function0) argument).invoke()).getViewModelStore(), ((Fragment) target).getDefaultViewModelCreationExtras(), null, FragmentScopes.scopeOf((Fragment) target), null);
            case 26:
                return ViewModelFactory.resolve(Reflection.getOrCreateKotlinClass(AuthViewModel.class), ((ViewModelStoreOwner) ((Function0) argument).invoke()).getViewModelStore(), ((Fragment) target).getDefaultViewModelCreationExtras(), null, FragmentScopes.scopeOf((Fragment) target), null);
            case 27:
                // Maps every element name (and its alternative names) to the element index
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                JsonFormat json = (JsonFormat) argument;
                boolean ignoreCase = json.configuration.caseInsensitiveEnums;
                Descriptor descriptor = (Descriptor) target;
                // Lowercasing applies only when case-insensitive enums are configured and the
                // descriptor's kind is ENUM.
                boolean lowercase = ignoreCase && Intrinsics.areEqual(descriptor.getKind(), Kinds.ENUM);
                NameMapBuilder.namingStrategy(descriptor, json);
                int elementCount = descriptor.getElementCount();
                for (int index = 0; index < elementCount; index++) {
                    // Collects this element's AlternativeNames annotations, from which
                    // ListUtils.elementOrNull yields one or null.
                    Iterable iterable = descriptor.getElementAnnotations(index);
                    ArrayList arrayList = new ArrayList();
                    for (Object annotation : iterable) {
                        if (annotation instanceof AlternativeNames) {
                            arrayList.add(annotation);
                        }
                    }
                    AlternativeNames alternativeNames = (AlternativeNames) ListUtils.elementOrNull(arrayList);
                    if (alternativeNames != null) {
                        String[] aliases = alternativeNames.names();
                        if (aliases != null) {
                            for (String alias : aliases) {
                                if (lowercase) {
                                    alias = alias.toLowerCase(Locale.ROOT);
                                }
                                // Aliases are added before the element's own name, so
                                // NameMapBuilder.put receives them first for each index.
                                NameMapBuilder.put(linkedHashMap, descriptor, alias, index);
                            }
                        }
                    }
                    // The element's own name is added only in the lowercase case. For example,
                    // with caseInsensitiveEnums on, element Active at index 0 with alias ACT adds
                    // act→0 and active→0; with it off, only ACT→0 is added.
                    String elementName;
                    if (lowercase) {
                        elementName = descriptor.getElementName(index).toLowerCase(Locale.ROOT);
                    } else {
                        elementName = null;
                    }
                    if (elementName != null) {
                        NameMapBuilder.put(linkedHashMap, descriptor, elementName, index);
                    }
                }
                // An empty result is returned as the shared EmptyMap instead of the new
                // LinkedHashMap.
                return linkedHashMap.isEmpty() ? EmptyMap.INSTANCE : linkedHashMap;
            // Sends the chosen payment method's code to the adapter listener as a
            // PaymentMethodSelected event.
            case 28:
                ((AdapterListener) target).onEvent(new PaymentMethodSelected(((SupportedPaymentMethod) argument).code));
                return Unit.INSTANCE;
            // Every unmatched caseId lands here, treating target as a CheckoutState and passing
            // argument to it as a CheckoutEvent.
            default:
                ((CheckoutState) target).invoke((CheckoutEvent) argument);
                return Unit.INSTANCE;
        }
    }
}
