/*
 * Passes a state object, together with the stored m0_2 value, to one of four static factory
 * methods: EmailConfirmViewModelFactory.d, EntryPointViewModelFactory.c,
 * PhoneCallViewModelFactory.c or SmsConfirmViewModelFactory.a. The variant fixed at construction
 * decides both the target factory and the state type the argument is cast to. Callers must
 * therefore pass a state that matches the variant they built with.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.impl;

import androidx.lifecycle.m0_2;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm;
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModelFactory;
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallViewModelFactory;
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmViewModelFactory;

public final class StateViewModelFactoryDispatcher implements Function1 {
    // Selects which view model factory this instance delegates to.
    public final int variant;
    public final m0_2 viewModel;

    /**
     * Variant 0 expects EmailConfirm.State, 1 expects EntryPoint.State and 2 expects
     * PhoneCall.State. Any other value expects SmsConfirm.State and goes to
     * SmsConfirmViewModelFactory.a.
     */
    public StateViewModelFactoryDispatcher(m0_2 viewModel, int i) {
        this.variant = i;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                m0_2 viewModel = this.viewModel;
                // A state of the wrong type for the variant throws ClassCastException here, for
                // example a PhoneCall.State passed with variant 0.
                EmailConfirm.State it = (EmailConfirm.State) obj;
                return EmailConfirmViewModelFactory.d(viewModel, it);
            case 1:
                m0_2 viewModel2 = this.viewModel;
                EntryPoint.State it2 = (EntryPoint.State) obj;
                return EntryPointViewModelFactory.c(viewModel2, it2);
            case 2:
                m0_2 viewModel3 = this.viewModel;
                PhoneCall.State it3 = (PhoneCall.State) obj;
                return PhoneCallViewModelFactory.c(viewModel3, it3);
            default:
                m0_2 viewModel4 = this.viewModel;
                SmsConfirm.State it4 = (SmsConfirm.State) obj;
                return SmsConfirmViewModelFactory.a(viewModel4, it4);
        }
    }
}
