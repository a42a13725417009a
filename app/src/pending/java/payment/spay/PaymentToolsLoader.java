/*
 * Runs a suspending step that loads payment tools. process casts its input to
 * GetSdkAuthUseCaseRequestParams and first sends a loading-screen event to the repository. It then
 * runs a LoadToolsTask on the given dispatcher through withContext. The repository must actually
 * be a BiometricEventHandler, or the cast throws ClassCastException before any loading starts.
 */
package payment.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PaymentToolsLoader extends PaymentHelpers {
    public final OtpService cardsSource;
    public final BaseMarker cardsRepository;
    public final SessionFlags sessionStore;
    public final CookieConfig cardsCache;

    public PaymentToolsLoader(OtpService cardsSource, BaseMarker cardsRepository, SessionFlags sessionStore, CookieConfig cardsCache) {
        this.cardsSource = cardsSource;
        this.cardsRepository = cardsRepository;
        this.sessionStore = sessionStore;
        this.cardsCache = cardsCache;
    }

    @Override
    public final Object process(Object o, CoroutineDispatcher coroutineDispatcher, Continuation completion) {
        GetSdkAuthUseCaseRequestParams requestTypes = (GetSdkAuthUseCaseRequestParams) o;
        // The loading screen is requested before the task is launched, so it shows while the task
        // runs.
        ShowLoadingScreen showLoadingScreen = new ShowLoadingScreen(new LoadingStatus());
        BiometricEventHandler baseMarker = (BiometricEventHandler) this.cardsRepository;
        baseMarker.handle(showLoadingScreen);
        // LoadToolsTask receives this loader, the request and the dispatcher, which gives it
        // access to the sources, cache and session flags held in the fields.
        Object result = BuildersKt.withContext(coroutineDispatcher, new LoadToolsTask(this, requestTypes, coroutineDispatcher, null), completion);
        // withContext returns COROUTINE_SUSPENDED when it suspends, and that marker is passed back
        // so the caller can resume later. Otherwise the task has finished, and Unit is returned in
        // place of the task's own result.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
        return Unit.INSTANCE;
    }
}
