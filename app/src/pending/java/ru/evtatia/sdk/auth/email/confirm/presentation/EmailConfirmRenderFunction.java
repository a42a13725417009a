/*
 * Captures every argument needed for one call to EmailConfirmControllerKt.recompose and replays
 * that call later as a two-argument function. The constructor stores fifteen values unchanged in
 * final fields. invoke supplies the remaining two, a b0.l value and an Integer, and passes all
 * seventeen on in one fixed order.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.threeten.bp.OffsetDateTime;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.utils.ResourceMapper;
import ru.evtatia.sdk.march.RuntimeViewModel;

public final class EmailConfirmRenderFunction implements Function2 {

    public final RuntimeViewModel viewModel;
    public final RemoteConfig remoteConfig;
    public final ResourceMapper resourceMapper;
    public final ProcessType processType;
    public final Config.ProductType productType;
    public final boolean flag;
    public final String text;
    public final String secondText;
    public final int number;
    public final OffsetDateTime dateTime;
    public final OffsetDateTime secondDateTime;
    public final Function0 action;
    public final Function1 input;
    /**
     * changed and defaults are passed through as plain ints. Nothing in this class reads or alters
     * their bits, so their meaning is whatever recompose gives them.
     */
    public final int changed;
    public final int defaults;

    /**
     * Parameters map one-to-one onto fields, with function0 stored as action and function1 as
     * input. No null checks are made, so any null reaches recompose unchanged.
     */
    public EmailConfirmRenderFunction(RuntimeViewModel runtimeViewModel, RemoteConfig remoteConfig, ResourceMapper resourceMapper, ProcessType processType, Config.ProductType productType, boolean flag, String text, String secondText, int number, OffsetDateTime dateTime, OffsetDateTime secondDateTime, Function0 function0, Function1 function1, int changed, int defaults) {
        this.viewModel = runtimeViewModel;
        this.remoteConfig = remoteConfig;
        this.resourceMapper = resourceMapper;
        this.processType = processType;
        this.productType = productType;
        this.flag = flag;
        this.text = text;
        this.secondText = secondText;
        this.number = number;
        this.dateTime = dateTime;
        this.secondDateTime = secondDateTime;
        this.action = function0;
        this.input = function1;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        b0.l composer = (b0.l) composerArg;
        // Unboxing throws NullPointerException if flagsArg is null and ClassCastException if it is
        // not an Integer, and either happens before recompose runs.
        int flags = ((Integer) flagsArg).intValue();
        // The argument order must match recompose's parameter list exactly. The captured values
        // come first, followed by the composer and the flags.
        return EmailConfirmControllerKt.recompose(this.viewModel, this.remoteConfig, this.resourceMapper, this.processType, this.productType, this.flag, this.text, this.secondText, this.number, this.dateTime, this.secondDateTime, this.action, this.input, this.changed, this.defaults, composer, flags);
    }
}
