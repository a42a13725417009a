/*
 * Supplies the composable body for WebViewFragment. It observes the fragment's progress flow and
 * renders WebViewContent, built with the current progress value, inside
 * MoneyPaymentComposeContent.
 */
package ru.evtatia.sdk.kassa.payments.threeDS;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.kassa.payments.ui.compose.FragmentComposeViewKt;

public final class WebViewComposeContent implements Function2 {
    public final WebViewFragment this$0;

    public WebViewComposeContent(WebViewFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // Skips the content when the caller reports nothing changed.
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            // Reuses the output this group produced last time instead of rebuilding the content.
            composerImpl.skipToGroupEnd();
        } else {
            // Collecting the flow as state, starting from false, makes each new progress value
            // recompose this content.
            Boolean progress = SnapshotStateKt.collectAsState(this.this$0.progress, Boolean.FALSE, null, composer, 48, 2).getValue();
            // The lambda is remembered under a fixed key, so the same wrapper is kept across
            // recompositions and gets the latest progress value.
            FragmentComposeViewKt.MoneyPaymentComposeContent(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-1381971020, true, new WebViewContent(this.this$0, progress), composer, 54), composer, 48, 1);
        }
        return Unit.INSTANCE;
    }
}
