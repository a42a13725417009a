/*
 * Packages the arguments of one of two password controller composables into a reusable
 * two-argument callback, so the call can be replayed later with only an l value and an int
 * supplied. Each constructor records a variant tag. The first constructor captures the
 * password-creation inputs and sets 0, and the second captures the password-entry inputs and sets
 * 1. invoke reads the tag and forwards every captured value, plus its own two arguments, to the
 * matching controller function.
 */
package ru.evtatia.sdk.auth.password.create.presentation;

import android.os.Parcelable;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.threeten.bp.OffsetDateTime;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.model.Account;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterControllerKt;
import ru.evtatia.sdk.auth.utils.ResourceMapper;
import ru.evtatia.sdk.march.RuntimeViewModel;

public final class PasswordControllerInvoker implements Function2 {
    /**
     * Typed as Object because it holds a Config.ProductType under variant 0 and an Account under
     * variant 1; invoke casts it back according to the tag.
     */
    public final Object account;
    public final Function0 onCancel;
    /**
     * Likewise holds a RemoteConfig under variant 0 and a Config under variant 1.
     */
    public final Parcelable config;
    public final Function1 onResult;
    public final String userInput;
    public final ProcessType processType;
    public final OffsetDateTime expiresAt;
    public final ResourceMapper resourceMapper;
    public final boolean isEnabled;
    public final int mode;
    public final RuntimeViewModel viewModel;
    /**
     * Only the two constructors set this, to 0 or 1, and it decides both which casts and which
     * controller invoke uses.
     */
    public final int variant;

    public PasswordControllerInvoker(RuntimeViewModel viewModel, boolean isEnabled, RemoteConfig remoteConfig, ProcessType processType, Config.ProductType productType, String input, OffsetDateTime offsetDateTime, ResourceMapper resourceMapper, Function0 onCancel, Function1 onResult, int mode) {
        this.variant = 0;
        this.viewModel = viewModel;
        this.isEnabled = isEnabled;
        this.config = remoteConfig;
        this.processType = processType;
        this.account = productType;
        this.userInput = input;
        this.expiresAt = offsetDateTime;
        this.resourceMapper = resourceMapper;
        this.onCancel = onCancel;
        this.onResult = onResult;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not an l, or a second that is not an Integer, fails here with
        // ClassCastException; a null second argument fails on unboxing.
        l composer = (l) obj;
        int intValue = ((Integer) obj2).intValue();
        Object obj3 = this.config;
        Object obj4 = this.account;
        switch (this.variant) {
            case 0:
                return PasswordCreateControllerKt.recomposeController(this.viewModel, this.isEnabled, (RemoteConfig) obj3, this.processType, (Config.ProductType) obj4, this.userInput, this.expiresAt, this.resourceMapper, this.onCancel, this.onResult, this.mode, composer, intValue);
            default:
                // Every tag other than 0 lands here. The enter controller takes config before
                // isEnabled, the reverse of the create call above.
                return PasswordEnterControllerKt.invokeController(this.viewModel, (Config) obj3, this.isEnabled, this.processType, (Account) obj4, this.userInput, this.expiresAt, this.resourceMapper, this.onCancel, this.onResult, this.mode, composer, intValue);
        }
    }

    public PasswordControllerInvoker(RuntimeViewModel viewModel, Config config, boolean isEnabled, ProcessType processType, Account account, String input, OffsetDateTime offsetDateTime, ResourceMapper resourceMapper, Function0 onCancel, Function1 onResult, int mode) {
        this.variant = 1;
        this.viewModel = viewModel;
        this.config = config;
        this.isEnabled = isEnabled;
        this.processType = processType;
        this.account = account;
        this.userInput = input;
        this.expiresAt = offsetDateTime;
        this.resourceMapper = resourceMapper;
        this.onCancel = onCancel;
        this.onResult = onResult;
        this.mode = mode;
    }
}
