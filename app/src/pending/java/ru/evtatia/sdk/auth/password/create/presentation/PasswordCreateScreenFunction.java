/*
 * Captures the fifteen values the password-creation screen needs and replays them as a
 * two-argument callback. invoke adds only the l value and int it receives, passing them last to
 * PasswordCreateScreenEntry after the captured values in constructor order.
 */
package ru.evtatia.sdk.auth.password.create.presentation;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.ReceiveChannel;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;

public final class PasswordCreateScreenFunction implements Function2 {
    public final PasswordCreateUiState.Content content;
    public final ReceiveChannel events;
    public final boolean isEnabled;
    public final Function0 onBack;
    public final Function0 onForgotPassword;
    public final Function1 onError;
    public final Function1 onNext;
    public final Function1 onPasswordChanged;
    public final Function0 onRestore;
    public final Function1 onShowPassword;
    public final RemoteConfig remoteConfig;
    public final ProcessType processType;
    public final Config.ProductType productType;
    public final int subtitleRes;
    public final int titleRes;

    /**
     * Parameter order matches the order in which invoke passes values to
     * PasswordCreateScreenEntry. Several neighbours share a type: the Function1 callbacks, the
     * Function0 callbacks, and titleRes with subtitleRes. Swapping two of them here would still
     * compile but would wire the wrong handler or string resource.
     */
    public PasswordCreateScreenFunction(PasswordCreateUiState.Content content, ReceiveChannel events, boolean isEnabled, RemoteConfig remoteConfig, ProcessType processType, Config.ProductType productType, Function0 onBack, Function1 onPasswordChanged, Function1 onShowPassword, Function0 onForgotPassword, Function1 onNext, Function0 onRestore, Function1 onError, int titleRes, int subtitleRes) {
        this.content = content;
        this.events = events;
        this.isEnabled = isEnabled;
        this.remoteConfig = remoteConfig;
        this.processType = processType;
        this.productType = productType;
        this.onBack = onBack;
        this.onPasswordChanged = onPasswordChanged;
        this.onShowPassword = onShowPassword;
        this.onForgotPassword = onForgotPassword;
        this.onNext = onNext;
        this.onRestore = onRestore;
        this.onError = onError;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // These locals hold the values fixed at construction, so every call of one instance shows
        // the same title and subtitle.
        int title = this.titleRes;
        int subtitle = this.subtitleRes;
        return PasswordCreateScreenKt.PasswordCreateScreenEntry(this.content, this.events, this.isEnabled, this.remoteConfig, this.processType, this.productType, this.onBack, this.onPasswordChanged, this.onShowPassword, this.onForgotPassword, this.onNext, this.onRestore, this.onError, title, subtitle, (l) obj, ((Integer) obj2).intValue());
    }
}
