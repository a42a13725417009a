/*
 * Implements Function1 by routing invoke to one of thirty static calls, chosen by an integer fixed
 * at construction. Every call receives receiver and arg as its first two arguments, cast to that
 * case's types, and the invoke argument last, cast or unboxed. Cases 0 to 28 are listed
 * explicitly, and every other id, negative ones included, falls to the default. A wrong pairing of
 * id and non-null captured objects shows up only when invoke runs, as a ClassCastException.
 */
package app.db;

import J.J_2;

import Y.v2_2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import b0.S_2;
import b0.s0_2;

import com.nordator.app.db.data.SearchItem;

import dao.SearchItemDaoDefaults;

import java.text.SimpleDateFormat;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.login.LoginEnter;
import ru.evtatia.sdk.auth.login.LoginEnterFragment;
import ru.evtatia.sdk.auth.login.impl.LoginEnterBusinessLogic;
import ru.evtatia.sdk.auth.nickname.Nickname;
import ru.evtatia.sdk.auth.nickname.impl.NicknameBusinessLogic;
import ru.evtatia.sdk.auth.passport.PassportProfile;
import ru.evtatia.sdk.auth.passport.impl.PassportProfileBusinessLogic;
import ru.evtatia.sdk.auth.passport.impl.PassportProfileViewModelFactory;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileControllerKt;
import ru.evtatia.sdk.auth.password.finish.PasswordFinish;
import ru.evtatia.sdk.auth.password.finish.impl.PasswordFinishBusinessLogic;
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries;
import ru.evtatia.sdk.auth.phone.countries.impl.PhoneCountriesBusinessLogic;
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesScreenKt$PhoneCountriesScreen$1;
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesUiState;
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter;
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterBusinessLogic;
import ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdInteractorImpl;
import ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdViewModelFactoryImpl;
import ru.evtatia.sdk.auth.ui.compose.ResendTimerButtonKt;
import ru.evtatia.sdk.auth.utils.KeyboardObserverKt;
import ru.evtatia.sdk.auth.utils.ResourceMapper;
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationScreenKt;
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheetKt;
import ru.evtatia.sdk.kassa.payments.contract.P_2;
import ru.evtatia.sdk.kassa.payments.contract.k0_2;
import ru.evtatia.sdk.kassa.payments.contract.m0_2;
import ru.evtatia.sdk.kassa.payments.model.LinkedCard;
import ru.evtatia.sdk.kassa.payments.model.O_2;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.R0_2;
import ru.evtatia.sdk.march.Out;
import ru.evtatia.sdk.march.RuntimeViewModelDependencies;

/**
 * One class serves many lambda shapes, so each instance works only with the argument types its
 * lambdaId expects.
 */
public final class LambdaDispatcher implements Function1 {
    public final int lambdaId;
    public final Object receiver;
    public final Object arg;

    /**
     * Parameters map in order to lambdaId, receiver and arg; nothing is validated here, so a bad
     * combination surfaces later in invoke.
     */
    public LambdaDispatcher(int i, Object obj, Object obj2) {
        this.lambdaId = i;
        this.receiver = obj;
        this.arg = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        // lambdaId picks which captured lambda body runs
        switch (this.lambdaId) {
            case 0:
                // Case 0 is the only call whose receiver is an AppDatabaseHolder; the invoke
                // argument is passed through as a Continuation.
                return SearchItemDaoDefaults.saveItem((AppDatabaseHolder) this.receiver, (SearchItem) this.arg, (Continuation) obj);
            case 1:
                // Case 1 is the only one taking a Bundle from invoke.
                return LoginEnterFragment.v((LoginEnterFragment) this.receiver, (LoginEnter.Effect) this.arg, (Bundle) obj);
            case 2:
                // Like most cases here, case 2 takes an Out.Builder from invoke, as 18 of the 30
                // targets do.
                return LoginEnterBusinessLogic.f((LoginEnterBusinessLogic) this.receiver, (LoginEnter.Action) this.arg, (Out.Builder) obj);
            case 3:
                return NicknameBusinessLogic.c((NicknameBusinessLogic) this.receiver, (Nickname.Action) this.arg, (Out.Builder) obj);
            case 4:
                return PassportProfileBusinessLogic.T((PassportProfileBusinessLogic) this.receiver, (PassportProfile.State.Error) this.arg, (Out.Builder) obj);
            case 5:
                return PassportProfileViewModelFactory.c((RuntimeViewModelDependencies) this.receiver, (PassportProfileViewModelFactory) this.arg, (Out.Builder) obj);
            case 6:
                // Case 6 instead passes invoke's argument as a PassportProfile.State, alongside a
                // ResourceMapper and a ResultData.
                return PassportProfileControllerKt.C((ResourceMapper) this.receiver, (ResultData) this.arg, (PassportProfile.State) obj);
            case 7:
                return PasswordFinishBusinessLogic.a((PasswordFinishBusinessLogic) this.receiver, (PasswordFinish.Action) this.arg, (Out.Builder) obj);
            case 8:
                return PhoneCountriesBusinessLogic.a((PhoneCountriesBusinessLogic) this.receiver, (PhoneCountries.Action) this.arg, (Out.Builder) obj);
            case 9:
                // Case 9 captures a Function1 as arg, so a function value travels with the content
                // state into the target.
                return PhoneCountriesScreenKt$PhoneCountriesScreen$1.a((PhoneCountriesUiState.Content) this.receiver, (Function1) this.arg, (J_2) obj);
            case 10:
                return PhoneEnterBusinessLogic.j((PhoneEnterBusinessLogic) this.receiver, (PhoneEnter.State.Content) this.arg, (Out.Builder) obj);
            case 11:
                // Here RuntimeViewModelDependencies arrives through invoke, whereas cases 5, 16,
                // 21, 25 and 26 capture it as receiver.
                return VkIdViewModelFactoryImpl.a((VkIdInteractorImpl) this.receiver, (VkIdViewModelFactoryImpl) this.arg, (RuntimeViewModelDependencies) obj);
            case 12:
                // The argument is unboxed with longValue, so a null obj throws
                // NullPointerException and a non-Long throws ClassCastException; case 14 behaves
                // the same.
                return ResendTimerButtonKt.c((s0_2) this.receiver, (SimpleDateFormat) this.arg, ((Long) obj).longValue());
            case 13:
                return KeyboardObserverKt.a((View) this.receiver, (s0_2) this.arg, (S_2) obj);
            case 14:
                return WaitConfirmationScreenKt.b((Context) this.receiver, (s0_2) this.arg, ((Long) obj).longValue());
            case 15:
                // Case 15 is the only one receiving a Throwable from invoke.
                return YmModalBottomSheetKt.b((v2_2) this.receiver, (Function0) this.arg, (Throwable) obj);
            case 16:
                // Fully qualified names keep same-named classes from different packages apart,
                // such as the f_2 classes in the sberpay and sbp packages.
                return ru.evtatia.sdk.kassa.payments.confirmation.sberpay.I_2.a((RuntimeViewModelDependencies) this.receiver, (ru.evtatia.sdk.kassa.payments.confirmation.sberpay.I_2) this.arg, (Out.Builder) obj);
            case 17:
                return ru.evtatia.sdk.kassa.payments.confirmation.sberpay.f_2.a((ru.evtatia.sdk.kassa.payments.confirmation.sberpay.f_2) this.receiver, (ru.evtatia.sdk.kassa.payments.confirmation.sberpay.k_2) this.arg, (Out.Builder) obj);
            case 18:
                // Cases 18 to 20 differ only in the static type of the cast arg (e_2, a_2 or f_2),
                // so any overloads of h_2.a are chosen by that cast at compile time.
                return ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.h_2.a((ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.h_2) this.receiver, (ru.evtatia.sdk.kassa.payments.confirmation.sbp.e_2) this.arg, (Out.Builder) obj);
            case 19:
                return ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.h_2.a((ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.h_2) this.receiver, (ru.evtatia.sdk.kassa.payments.confirmation.sbp.a_2) this.arg, (Out.Builder) obj);
            case 20:
                return ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.h_2.a((ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.h_2) this.receiver, (ru.evtatia.sdk.kassa.payments.confirmation.sbp.f_2) this.arg, (Out.Builder) obj);
            case 21:
                return ru.evtatia.sdk.kassa.payments.confirmation.sbp.o_2.a((RuntimeViewModelDependencies) this.receiver, (ru.evtatia.sdk.kassa.payments.confirmation.sbp.o_2) this.arg, (Out.Builder) obj);
            case 22:
                // Cases 22 to 24 likewise call P_2.a with a String from invoke, differing only in
                // arg's cast: k0_2, O_2 or m0_2.
                return P_2.a((P_2) this.receiver, (k0_2) this.arg, (String) obj);
            case 23:
                return P_2.a((P_2) this.receiver, (O_2) this.arg, (String) obj);
            case 24:
                return P_2.a((P_2) this.receiver, (m0_2) this.arg, (String) obj);
            case 25:
                return ru.evtatia.sdk.kassa.payments.di.e_2.a((RuntimeViewModelDependencies) this.receiver, (ru.evtatia.sdk.kassa.payments.di.e_2) this.arg, (Out.Builder) obj);
            case 26:
                return ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.E_2.a((RuntimeViewModelDependencies) this.receiver, (ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.E_2) this.arg, (Out.Builder) obj);
            case 27:
                // Case 27 captures a plain String as arg rather than a model object.
                return ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.t_2.a((ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.t_2) this.receiver, (String) this.arg, (Out.Builder) obj);
            case 28:
                // Case 28 and the default both call R0_2.a and differ only in arg's cast,
                // LinkedCard against O_2.
                return R0_2.a((R0_2) this.receiver, (LinkedCard) this.arg, (Out.Builder) obj);
            default:
                // Any lambdaId outside 0 to 28 lands here, so an unexpected id is not rejected but
                // cast as R0_2 and O_2.
                return R0_2.a((R0_2) this.receiver, (O_2) this.arg, (Out.Builder) obj);
        }
    }
}
