/*
 * Packs the arguments of one of four composable calls into a two-argument function that is invoked
 * later with a composer object and an Integer. The kind field picks the target: 0 is the ripple
 * theme provider, 1 the avatar icon, 2 the list item content, and any other value the bank list
 * item. The general constructor takes kind from the caller, while the BookingService constructor
 * fixes it at 3.
 */
package ru.evtatia.sdk.guiCompose.theme;

import A0.b_2;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.avatars.AvatarsKt;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemContent;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemsConstructorKt;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.BankListItemsKt;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.BookingService;

public final class ThemeComponentLambda implements Function2 {
    /**
     * Selects the target in invoke; every value outside 0 to 2 falls to the bank list item branch.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final int firstInt;
    public final int secondInt;

    public ThemeComponentLambda(int firstInt, int secondInt, int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                RippleType rippleType = (RippleType) this.firstArg;
                // changed must be a non-null Integer because it is unboxed before the call; any
                // other object fails with a cast error, and null fails with a null error.
                return RippleThemeKt.provideRippleTheme(rippleType, (Function2) this.secondArg, this.firstInt, this.secondInt, (l) composer, ((Integer) changed).intValue());
            case 1:
                return AvatarsKt.avatarIcon((b_2) this.firstArg, (Modifier) this.secondArg, this.firstInt, this.secondInt, (l) composer, ((Integer) changed).intValue());
            case 2:
                return ListItemsConstructorKt.listItemContentComposable((ListItemContent) this.firstArg, (Modifier) this.secondArg, this.firstInt, this.secondInt, (l) composer, ((Integer) changed).intValue());
            default:
                // The argument order differs here: firstInt comes before the Function1 held in
                // secondArg, matching the parameter order of the BookingService constructor.
                return BankListItemsKt.bankListItem((BookingService) this.firstArg, this.firstInt, (Function1) this.secondArg, this.secondInt, (l) composer, ((Integer) changed).intValue());
        }
    }

    public ThemeComponentLambda(BookingService bookingService, int firstInt, Function1 callback, int secondInt) {
        this.kind = 3;
        this.firstArg = bookingService;
        this.firstInt = firstInt;
        this.secondArg = callback;
        this.secondInt = secondInt;
    }
}
