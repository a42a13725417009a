/*
 * Routes a one-argument call to one of thirty functions across the auth screens, picked by a
 * selector fixed at construction. The targets are view-model factory steps taking
 * RuntimeViewModelDependencies, state-to-UI mappers taking a screen's State, and preview callbacks
 * taking a String or a Boolean. One class serves all of them. Each use site only has to choose the
 * right number and pass an argument of the type that case casts to.
 */
package ru.evtatia.sdk.auth.password.create.presentation;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.password.enter.PasswordEnter;
import ru.evtatia.sdk.auth.password.enter.impl.PasswordEnterViewModelFactory;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterControllerKt;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterScreenPreviewKt;
import ru.evtatia.sdk.auth.password.finish.PasswordFinish;
import ru.evtatia.sdk.auth.password.finish.impl.PasswordFinishViewModelFactory;
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishControllerKt;
import ru.evtatia.sdk.auth.phone.confirm.impl.PhoneConfirmViewModelFactory;
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmScreenPreviewContent;
import ru.evtatia.sdk.auth.phone.countries.impl.PhoneCountriesViewModelFactory;
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter;
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterViewModelFactory;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterControllerKt;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterScreenPreviewKt;
import ru.evtatia.sdk.auth.qrAuth.failure.impl.QrAuthFailureViewModelFactory;
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoViewModelFactory;
import ru.evtatia.sdk.auth.qrAuth.success.impl.QrAuthSuccessViewModelFactory;
import ru.evtatia.sdk.auth.select.SelectAccount;
import ru.evtatia.sdk.auth.select.impl.SelectAccountViewModelFactory;
import ru.evtatia.sdk.auth.select.presentation.SelectAccountControllerKt;
import ru.evtatia.sdk.auth.select.presentation.SelectAccountScreenPreviewKt;
import ru.evtatia.sdk.auth.socialAccounts.esia.Esia;
import ru.evtatia.sdk.auth.socialAccounts.esia.impl.EsiaViewModelFactoryImpl;
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaControllerKt;
import ru.evtatia.sdk.auth.socialAccounts.sberId.impl.SberIdViewModelFactoryImpl;
import ru.evtatia.sdk.march.RuntimeViewModelDependencies;

public final class ScreenFactoryDispatcher implements Function1 {
    /**
     * Fixed per instance. The numbers are positional, so renumbering or inserting a case silently
     * changes what existing call sites with that number invoke.
     */
    public final int selector;

    public ScreenFactoryDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object arg) {
        // For example, a dispatcher built with 11 casts its argument to PhoneEnter.State and
        // returns PhoneEnterControllerKt.mapToUiState of it. Handing that dispatcher a String
        // throws ClassCastException rather than reaching another case.
        int i = this.selector;
        switch (i) {
            case 0:
                // The Boolean is unboxed before the call, so a null argument throws
                // NullPointerException here.
                return PasswordCreateScreenPreviewContent.ignoreToggle(((Boolean) arg).booleanValue());
            case 1:
                // Cases 1, 5, 7, 9, 10, 16 to 21, 26 and 27, and the default case, all treat the
                // argument as RuntimeViewModelDependencies.
                return PasswordEnterViewModelFactory.createOut((RuntimeViewModelDependencies) arg);
            case 2:
                // Cases 2, 6, 11, 22 and 28 take a screen State object; cases 3, 4, 8, 12 to 15
                // and 23 to 25 take a String.
                return PasswordEnterControllerKt.mapState((PasswordEnter.State) arg);
            case 3:
                return PasswordEnterScreenPreviewKt.onEmailChanged((String) arg);
            case 4:
                return PasswordEnterScreenPreviewKt.onInputChanged((String) arg);
            case 5:
                return PasswordFinishViewModelFactory.createOut((RuntimeViewModelDependencies) arg);
            case 6:
                return PasswordFinishControllerKt.toUiState((PasswordFinish.State) arg);
            case 7:
                return PhoneConfirmViewModelFactory.createOut((RuntimeViewModelDependencies) arg);
            case 8:
                return PhoneConfirmScreenPreviewContent.ignoreInput((String) arg);
            case 9:
                return PhoneCountriesViewModelFactory.createOut((RuntimeViewModelDependencies) arg);
            case 10:
                return PhoneEnterViewModelFactory.createPreLoadOut((RuntimeViewModelDependencies) arg);
            case 11:
                return PhoneEnterControllerKt.mapToUiState((PhoneEnter.State) arg);
            case 12:
                return PhoneEnterScreenPreviewKt.preLoadTextCallback((String) arg);
            case 13:
                return PhoneEnterScreenPreviewKt.previewTextCallback((String) arg);
            case 14:
                return PhoneEnterScreenPreviewKt.previewTextCallbackB((String) arg);
            case 15:
                return PhoneEnterScreenPreviewKt.preLoadTextCallbackB((String) arg);
            case 16:
                return QrAuthFailureViewModelFactory.createOut((RuntimeViewModelDependencies) arg);
            case 17:
                // The same failure factory backs two selectors: 16 yields createOut and 17 yields
                // createBusinessLogic, so the two numbers are not interchangeable.
                return QrAuthFailureViewModelFactory.createBusinessLogic((RuntimeViewModelDependencies) arg);
            case 18:
                return QrAuthInfoViewModelFactory.buildLoadingOut((RuntimeViewModelDependencies) arg);
            case 19:
                return QrAuthSuccessViewModelFactory.createBusinessLogic((RuntimeViewModelDependencies) arg);
            case 20:
                return QrAuthSuccessViewModelFactory.createOut((RuntimeViewModelDependencies) arg);
            case 21:
                return SelectAccountViewModelFactory.createInitialOut((RuntimeViewModelDependencies) arg);
            case 22:
                return SelectAccountControllerKt.mapToUiState((SelectAccount.State) arg);
            case 23:
                return SelectAccountScreenPreviewKt.ignoreProgressPreviewInput((String) arg);
            case 24:
                return SelectAccountScreenPreviewKt.ignoreProgressPreview2Input((String) arg);
            case 25:
                return ru.evtatia.sdk.auth.select.presentation.SelectAccountScreenPreviewContent.ignoreInput((String) arg);
            case 26:
                return EsiaViewModelFactoryImpl.createBusinessLogic((RuntimeViewModelDependencies) arg);
            case 27:
                return EsiaViewModelFactoryImpl.createOut((RuntimeViewModelDependencies) arg);
            case 28:
                return EsiaControllerKt.mapStateToUiState((Esia.State) arg);
            // Any selector outside 0 to 28, including a negative one, lands here and has its
            // argument treated as RuntimeViewModelDependencies.
            default:
                return SberIdViewModelFactoryImpl.createOut((RuntimeViewModelDependencies) arg);
        }
    }
}
