/*
 * Factory that returns one fixed dependency per selector value, chosen by a switch in get. Some
 * cases build a new object on each call, while others return shared instances, coroutine
 * dispatchers or constant flags. Several pass their value through CardColors.checkProvidesNotNull
 * before returning it. Selectors 18 and above, and any negative selector, yield Boolean.FALSE.
 */
package providers2;

import payments.ConfigHolder2;

import android.os.LocaleList;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import app.flow.result.SupportedApiVersions;
import app.ui.ResultDispatcher;
import app.ui.util.CardColors;
import options.PaymentOptions;
import providers.Factory;
import lifecycle.Lifecycle;
import defaults.Defaults;
import experiments.Experiments;
import flags.Flag;
import locale.LocaleHolder;
import util.ViewBindingAdapters;

public final class SwitchProvider implements Factory {
    /**
     * Chooses the case in get; it is set once by either constructor.
     */
    public final int selector;

    public SwitchProvider(int selector) {
        this.selector = selector;
    }

    @Override
    public Object get() {
        switch (this.selector) {
            case 0:
                return new CheckoutState();
            case 1:
                ConfigHolder2 configHolder2 = ConfigHolder2.DEFAULT;
                CardColors.checkProvidesNotNull(configHolder2);
                return configHolder2;
            case 2:
                return new SupportedApiVersions();
            case 3:
                return new ResultDispatcher();
            case 4:
                LocaleHolder localeListEmpty = LocaleHolder.EMPTY;
                LocaleList adjustedDefault = LocaleList.getAdjustedDefault();
                LocaleHolder localeHolder = LocaleHolder.forList(adjustedDefault);
                // An empty locale list is turned into null, so this case returns the first
                // adjusted default locale, or null when the list has none.
                if (localeHolder.isEmpty()) {
                    localeHolder = null;
                }
                return localeHolder != null ? localeHolder.get(0) : null;
            case 5:
                MainCoroutineDispatcher dispatcherMain = Dispatchers.getMain();
                CardColors.checkProvidesNotNull(dispatcherMain);
                return dispatcherMain;
            case 6:
                // Selector 6 yields Custom mode, while selector 11 yields Complete mode.
                EventReporter.Mode modeDebug = EventReporter.Mode.Custom;
                CardColors.checkProvidesNotNull(modeDebug);
                return modeDebug;
            case 7:
                return Lifecycle.INSTANCE;
            case 8:
                Defaults defaultsInstance = Defaults.INSTANCE;
                CardColors.checkProvidesNotNull(defaultsInstance);
                return defaultsInstance;
            case 9:
                // Cases 9 and 12 return primitive false, which is boxed to Boolean.FALSE because
                // get returns Object.
                return false;
            case 10:
                return PaymentOptions.INSTANCE;
            case 11:
                EventReporter.Mode modeProd = EventReporter.Mode.Complete;
                CardColors.checkProvidesNotNull(modeProd);
                return modeProd;
            case 12:
                return false;
            case 13:
                // Cases 13 and 17 resolve a set for the names PaymentSheet and CustomerSheet
                // respectively.
                return (Set) ViewBindingAdapters.resolveSet("PaymentSheet");
            case 14:
                CoroutineDispatcher dispatcherIo = Dispatchers.getIO();
                CardColors.checkProvidesNotNull(dispatcherIo);
                return dispatcherIo;
            case 15:
                CoroutineDispatcher dispatcherIoCoroutine = Dispatchers.getIO();
                CardColors.checkProvidesNotNull(dispatcherIoCoroutine);
                return dispatcherIoCoroutine;
            case 16:
                Experiments.exposure.get();
                // The condition is constant false, so this case returns Flag.DISABLED whatever
                // exposure.get() gives.
                return Boolean.FALSE.booleanValue() ? Flag.ENABLED : Flag.DISABLED;
            case 17:
                return (Set) ViewBindingAdapters.resolveSet("CustomerSheet");
            case 18:
                return Boolean.FALSE;
            case 19:
                return Boolean.FALSE;
            default:
                return Boolean.FALSE;
        }
    }

    /**
     * The owner argument is not stored; only the selector is kept, so this behaves like the
     * one-argument constructor.
     */
    public SwitchProvider(Object owner, int selector) {
        super();
        this.selector = selector;
    }
}
