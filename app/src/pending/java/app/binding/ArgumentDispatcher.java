/*
 * Acts as a single-argument callback whose branch is fixed by the kind given at construction, each
 * branch combining the stored argumentKey with the call argument. Kind 0 sets the key as a
 * ScreenBuilder label with role 5 and returns Unit. Kinds 1 and 2 pass a Bundle and the key to
 * EmailEnterFragment helpers. Every other kind hands the key and an AuthFinishingFailure.State to
 * a controller function.
 */
package app.binding;

import ui.ScreenBuilder;
import ui.ViewModelConfigurator;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.email.enter.EmailEnterFragment;
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure;
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureControllerKt;

public final class ArgumentDispatcher implements Function1 {
    public final int kind;
    public final String argumentKey;

    public ArgumentDispatcher(String argumentKey, int kind) {
        this.kind = kind;
        this.argumentKey = argumentKey;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                {
                    ScreenBuilder screen = (ScreenBuilder) p0;
                    ViewModelConfigurator.setLabel(screen, this.argumentKey);
                    ViewModelConfigurator.setRole(screen, 5);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String key = this.argumentKey;
                    return EmailEnterFragment.z((Bundle) p0, key);
                }
            case 2:
                {
                    String key = this.argumentKey;
                    return EmailEnterFragment.B((Bundle) p0, key);
                }
            default:
                // Any kind other than 0 to 2 lands here, so the argument must then be an
                // AuthFinishingFailure.State or the cast throws.
                return AuthFinishingFailureControllerKt.e(this.argumentKey, (AuthFinishingFailure.State) p0);
        }
    }
}
