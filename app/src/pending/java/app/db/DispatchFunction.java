/*
 * Turns one captured object plus one runtime argument into a single Kotlin Function1 call, with
 * kind choosing which static method receives them. invoke casts target and its argument to the
 * types that kind's method expects and returns whatever that method returns. Most kinds forward to
 * view-model factories, fragments or business-logic classes. deliver, applyOcclusion and
 * markIoError are the local methods behind kinds 0 to 2. applyOcclusion sets a touch event's
 * consumed flag from its type and an occlusion report, and may copy that result onto a history
 * entry.
 */
package app.db;

import android.os.Bundle;

import app.media2.AppConfig;
import app.media2.Logger;
import app.media2.LoggerFactory;
import app.media2.ScreenHistory;
import app.media2.TouchGestureTracker;
import app.lifecycle.OcclusionCallback;
import app.model.Payload;

import app.touch.OccludingViewInfo;
import app.touch.TextChangeReporter;
import app.touch.TouchEvent;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsViewModelFactory;
import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.api.model.Failure;
import ru.evtatia.sdk.auth.auxToken.impl.AuxTokenIssueViewModelFactory;
import ru.evtatia.sdk.auth.base.BaseFragment;
import ru.evtatia.sdk.auth.confirmationHelp.impl.ConfirmationHelpBusinessLogic;
import ru.evtatia.sdk.auth.email.confirm.EmailConfirmFragment;
import ru.evtatia.sdk.auth.email.confirm.impl.EmailConfirmViewModelFactory;
import ru.evtatia.sdk.auth.email.enter.impl.EmailEnterViewModelFactory;
import ru.evtatia.sdk.auth.finishing.failure.impl.AuthFinishingFailureViewModelFactory;
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingSuccessViewModelFactory;
import ru.evtatia.sdk.auth.loading.impl.AuthLoadingViewModelFactory;
import ru.evtatia.sdk.auth.login.impl.LoginEnterViewModelFactory;
import ru.evtatia.sdk.auth.nickname.impl.NicknameBusinessLogic;
import ru.evtatia.sdk.auth.nickname.impl.NicknameViewModelFactory;
import ru.evtatia.sdk.auth.oauth.failure.impl.OauthFailureBusinessLogic;
import ru.evtatia.sdk.auth.oauth.notFound.impl.OauthNotFoundViewModelFactory;
import ru.evtatia.sdk.auth.password.create.impl.PasswordCreateViewModelFactory;
import ru.evtatia.sdk.auth.password.enter.impl.PasswordEnterViewModelFactory;
import ru.evtatia.sdk.auth.password.finish.impl.PasswordFinishViewModelFactory;
import ru.evtatia.sdk.auth.phone.confirm.impl.PhoneConfirmViewModelFactory;
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries;
import ru.evtatia.sdk.auth.phone.countries.impl.PhoneCountriesViewModelFactory;
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesBottomSheetKt;
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterViewModelFactory;
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract;
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureFragment;
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureControllerKt;
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfoFragment;
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoViewModelFactory;
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccessFragment;
import ru.evtatia.sdk.march.Out;
import ru.evtatia.sdk.march.RuntimeViewModelDependencies;

public final class DispatchFunction implements Function1 {
    /**
     * Chooses the route in invoke: 0 to 28 each have their own case, and every other value goes to
     * the default.
     */
    public final int kind;
    /**
     * Becomes the first argument of the chosen route, so its runtime type must match the cast for
     * that kind or invoke throws ClassCastException. For kinds 23 and 26 it is a
     * CountryCallingCode or Failure value rather than the object whose method runs.
     */
    public final Object target;

    public DispatchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        // target is read once into a local. Each case casts both it and o to that route's
        // parameter types; a null o passes the cast and reaches the route as null.
        Object parameter = this.target;
        switch (this.kind) {
            case 0:
                return deliver((ValueReceiver) parameter, (Payload) o);
            case 1:
                return applyOcclusion((OcclusionCallback) parameter, (TextChangeReporter) o);
            case 2:
                return markIoError((r4.g_2) parameter, (IOException) o);
            case 3:
                // Kinds 3, 4, 8 to 13, 15, 17 to 22, 24 and 28 pass RuntimeViewModelDependencies
                // to a view-model factory's static method, together with the factory itself.
                return AcceptTermsViewModelFactory.c((AcceptTermsViewModelFactory) parameter, (RuntimeViewModelDependencies) o);
            case 4:
                return AuxTokenIssueViewModelFactory.a((AuxTokenIssueViewModelFactory) parameter, (RuntimeViewModelDependencies) o);
            case 5:
                // Kinds 5, 25, 27 and the default pass an e.u_2 to a fragment's static method
                // along with the fragment; kind 7 passes a Bundle instead.
                return BaseFragment.t((BaseFragment) parameter, (e.u_2) o);
            case 6:
                // Kinds 6, 14 and 16 hand an Out.Builder to a business-logic class.
                return ConfirmationHelpBusinessLogic.a((ConfirmationHelpBusinessLogic) parameter, (Out.Builder) o);
            case 7:
                return EmailConfirmFragment.v((EmailConfirmFragment) parameter, (Bundle) o);
            case 8:
                return EmailConfirmViewModelFactory.a((EmailConfirmViewModelFactory) parameter, (RuntimeViewModelDependencies) o);
            case 9:
                return EmailEnterViewModelFactory.c((EmailEnterViewModelFactory) parameter, (RuntimeViewModelDependencies) o);
            case 10:
                return AuthFinishingFailureViewModelFactory.c((AuthFinishingFailureViewModelFactory) parameter, (RuntimeViewModelDependencies) o);
            case 11:
                return AuthFinishingSuccessViewModelFactory.c((AuthFinishingSuccessViewModelFactory) parameter, (RuntimeViewModelDependencies) o);
            case 12:
                return AuthLoadingViewModelFactory.b((AuthLoadingViewModelFactory) parameter, (RuntimeViewModelDependencies) o);
            case 13:
                return LoginEnterViewModelFactory.a((LoginEnterViewModelFactory) parameter, (RuntimeViewModelDependencies) o);
            case 14:
                return NicknameBusinessLogic.f((NicknameBusinessLogic) parameter, (Out.Builder) o);
            case 15:
                return NicknameViewModelFactory.a((NicknameViewModelFactory) parameter, (RuntimeViewModelDependencies) o);
            case 16:
                return OauthFailureBusinessLogic.a((OauthFailureBusinessLogic) parameter, (Out.Builder) o);
            case 17:
                return OauthNotFoundViewModelFactory.c((OauthNotFoundViewModelFactory) parameter, (RuntimeViewModelDependencies) o);
            case 18:
                return PasswordCreateViewModelFactory.a((PasswordCreateViewModelFactory) parameter, (RuntimeViewModelDependencies) o);
            case 19:
                return PasswordEnterViewModelFactory.c((PasswordEnterViewModelFactory) parameter, (RuntimeViewModelDependencies) o);
            case 20:
                return PasswordFinishViewModelFactory.b((PasswordFinishViewModelFactory) parameter, (RuntimeViewModelDependencies) o);
            case 21:
                return PhoneConfirmViewModelFactory.c((PhoneConfirmViewModelFactory) parameter, (RuntimeViewModelDependencies) o);
            case 22:
                return PhoneCountriesViewModelFactory.c((PhoneCountriesViewModelFactory) parameter, (RuntimeViewModelDependencies) o);
            case 23:
                // Kinds 23 and 26 call top-level Kotlin functions that take a state object, with
                // the captured value supplied as the first argument.
                return PhoneCountriesBottomSheetKt.c((CountryCallingCode) parameter, (PhoneCountries.State) o);
            case 24:
                return PhoneEnterViewModelFactory.b((PhoneEnterViewModelFactory) parameter, (RuntimeViewModelDependencies) o);
            case 25:
                return QrAuthFailureFragment.s((QrAuthFailureFragment) parameter, (e.u_2) o);
            case 26:
                return QrAuthFailureControllerKt.c((Failure) parameter, (QrAuthFailureContract.State) o);
            case 27:
                return QrAuthInfoFragment.r((QrAuthInfoFragment) parameter, (e.u_2) o);
            case 28:
                return QrAuthInfoViewModelFactory.a((QrAuthInfoViewModelFactory) parameter, (RuntimeViewModelDependencies) o);
            // Reached for kind 29 and for every unlisted value, negatives included, so an
            // out-of-range kind is not rejected but handled as the QrAuthSuccessFragment route.
            default:
                return QrAuthSuccessFragment.r((QrAuthSuccessFragment) parameter, (e.u_2) o);

        }
    }

    /**
     * Forwards the payload to the receiver and returns Unit.INSTANCE, which gives the Kotlin
     * caller the Unit result that Function1 expects. Any exception from accept propagates out of
     * invoke.
     */
    public static Unit deliver(ValueReceiver self, Payload cachedPostImpl) {
        self.accept(cachedPostImpl);
        return Unit.INSTANCE;
    }

    /**
     * Sets the event's consumed flag. For type 10, or when sending is disabled, the event is only
     * marked consumed. A null reporter changes nothing. Otherwise the reporter is attached and
     * consumed is set by type, and side types 2 to 5 may copy their result to a type 11 history
     * entry.
     */
    public static Unit applyOcclusion(OcclusionCallback self, TextChangeReporter reporter) {
        ((TouchGestureTracker) self.tracker).getClass();

        if (reporter != null) {
            LoggerFactory.get("compose").getClass();
        }

        String tag = AppConfig.tag;
        TouchEvent event = (TouchEvent) self.event;
        int type = event.type;
        // Both conditions must hold to enter. For example, type 10 with sending on goes to the
        // else branch and gets consumed = true.
        if (type != 10 && AppConfig.sendEnabled) {
            // With a null reporter the event keeps its existing consumed value and reporter.
            if (reporter != null) {
                event.reporter = reporter;
                OccludingViewInfo info = reporter.info;
                // Types 0, 1 and 6 take the overall isOccluded result, which can also set consumed
                // back to false.
                if (type != 0 && type != 1 && type != 6) {
                    // Each side type maps to one edge: 2 top, 3 bottom, 4 left, 5 right. A match
                    // sets consumed to true, but a miss keeps the earlier value rather than
                    // clearing it. Type 11 is set unconditionally, and types such as 7, 8, 9 or 12
                    // pass through with consumed unchanged.
                    if (type == 4 || type == 5 || type == 2 || type == 3 || type == 11) {
                        event.reporter = reporter;
                        if (type == 2 && info.occludedTop) {
                            event.consumed = true;
                        } else if (type == 3 && info.occludedBottom) {
                            event.consumed = true;
                        } else if (type == 4 && info.occludedLeft) {
                            event.consumed = true;
                        } else if (type == 5 && info.occludedRight) {
                            event.consumed = true;
                        } else if (type == 11) {
                            event.consumed = true;
                        }
                    }
                } else {
                    event.consumed = info.isOccluded();
                }

                int currentType = event.type;
                // Only the four side types propagate their result. The history list must be
                // non-null and hold at least two events, so with zero or one entry the lookup is
                // skipped.
                if (currentType == 4 || currentType == 5 || currentType == 2 || currentType == 3) {
                    ScreenHistory history = (ScreenHistory) self.history;
                    ArrayList events = history.events;
                    if (events != null && events.size() > 1) {
                        // A preceding type 11 event takes over this event's result.
                        TouchEvent previous = (TouchEvent) com.mapbox.maps.a_2.i(2, history.events);
                        // Example: a type 4 event with occludedLeft set gets consumed = true. If
                        // the fetched entry has type 11, it also gets consumed = true and its
                        // reporter is cleared.
                        if (previous.type == 11) {
                            previous.reporter = null;
                            previous.consumed = event.consumed;
                        }
                    }
                }

                event.toString();

                // Any Exception from the logger lookup or the reporter accesses is caught and
                // dropped here. The consumed value chosen above is already final by this point.
                try {
                    Logger logger = LoggerFactory.get("screenAction");
                    int eventType = event.type;
                    switch (eventType) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 10:
                        case 11:
                        case 12:
                            break;
                        default:
                            Integer.toString(eventType);
                            break;
                    }
                    event.reporter.getClass();
                    event.reporter.getClass();
                    logger.getClass();
                } catch (Exception ignored) {
                }
            }
        } else {
            // Type 10 and the sending-disabled case both end here, leaving the event's reporter
            // and the history untouched.
            event.consumed = true;
        }
        return null;
    }

    /**
     * Sets field k on the given object to true regardless of the IOException, which is neither
     * inspected nor rethrown.
     */
    public static Unit markIoError(r4.g_2 self, IOException networkErrorEvent) {
        self.k = true;
        return Unit.INSTANCE;
    }
}
