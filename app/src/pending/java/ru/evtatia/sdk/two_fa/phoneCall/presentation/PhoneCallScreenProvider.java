/*
 * A Function0 that holds a Context, Config, PhoneCallInteractor, SessionType and
 * PhoneCallAnalyticsLogger. When invoked, it passes them to PhoneCallControllerKt.d. Nothing
 * happens at construction except storing the fields, so the call to d is deferred until invoke.
 */
package ru.evtatia.sdk.two_fa.phoneCall.presentation;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.two_fa.Config;
import ru.evtatia.sdk.two_fa.domain.SessionType;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallAnalyticsLogger;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractor;

public final class PhoneCallScreenProvider implements Function0 {
    public final PhoneCallAnalyticsLogger analyticsLogger;
    public final Context context;
    public final Config config;
    public final PhoneCallInteractor interactor;
    public final SessionType sessionType;

    public PhoneCallScreenProvider(Context context, Config config, PhoneCallInteractor phoneCallInteractor, SessionType sessionType, PhoneCallAnalyticsLogger phoneCallAnalyticsLogger) {
        this.context = context;
        this.config = config;
        this.interactor = phoneCallInteractor;
        this.sessionType = sessionType;
        this.analyticsLogger = phoneCallAnalyticsLogger;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Arguments are passed in constructor order. Whatever d returns comes back unchanged, and
        // nothing is cached, so each invoke calls d again.
        return PhoneCallControllerKt.d(this.context, this.config, this.interactor, this.sessionType, this.analyticsLogger);
    }
}
