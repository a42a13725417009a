/*
 * Hands a screen state to a controller function, along with the stored ResourceMapper, Context,
 * RuntimeViewModel and Function0 callback. The target is EmailConfirmControllerKt.b,
 * PhoneCallControllerKt.h or SmsConfirmControllerKt.e. The variant picks the controller and the
 * state type the argument is cast to. One constructor takes the variant explicitly, and the other
 * always sets it to 0.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.RuntimeViewModel;
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm;
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallControllerKt;
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmControllerKt;
import ru.evtatia.sdk.two_fa.utils.ResourceMapper;

public final class EmailConfirmScreenRenderer implements Function1 {
    // Selects which screen controller this instance delegates to.
    public final int variant;
    public final Context context;
    public final Function0 callback;
    public final ResourceMapper mapper;
    public final RuntimeViewModel viewModel;

    /**
     * With this constructor, variant 0 expects EmailConfirm.State and 1 expects PhoneCall.State.
     * Any other value expects SmsConfirm.State.
     */
    public EmailConfirmScreenRenderer(ResourceMapper mapper, Context context, Function0 callback, RuntimeViewModel viewModel, int i) {
        this.variant = i;
        this.mapper = mapper;
        this.context = context;
        this.callback = callback;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // This controller takes the view model before the callback, while the other two
                // take the callback first. Each call must keep the argument order of its own
                // target.
                return EmailConfirmControllerKt.b(this.mapper, this.context, this.viewModel, this.callback, (EmailConfirm.State) obj);
            case 1:
                return PhoneCallControllerKt.h(this.mapper, this.context, this.callback, this.viewModel, (PhoneCall.State) obj);
            default:
                return SmsConfirmControllerKt.e(this.mapper, this.context, this.callback, this.viewModel, (SmsConfirm.State) obj);
        }
    }

    /**
     * With this constructor the variant is always 0, so invoke must receive an EmailConfirm.State.
     * It has no int parameter and takes viewModel before callback, and that signature is what
     * tells it apart from the constructor above.
     */
    public EmailConfirmScreenRenderer(ResourceMapper mapper, Context context, RuntimeViewModel viewModel, Function0 callback) {
        this.variant = 0;
        this.mapper = mapper;
        this.context = context;
        this.viewModel = viewModel;
        this.callback = callback;
    }
}
