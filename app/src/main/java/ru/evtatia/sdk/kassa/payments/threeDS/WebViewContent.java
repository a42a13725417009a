package ru.evtatia.sdk.kassa.payments.threeDS;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The 3-D Secure page's content inside the SDK's theme (written: WebViewComposeContent composes it with
 * the progress flag); its default callback is the page's close.
 */
public final class WebViewContent implements Function2 {
    public final WebViewFragment fragment;
    public final Boolean progress;

    public WebViewContent(WebViewFragment fragment, Boolean progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changed).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            WebViewFragmentKt.WebViewPage(fragment, Boolean.TRUE.equals(progress), composer, 0);
        }
        return Unit.INSTANCE;
    }

    /** The user closes the page: cancelled, as back on its first page. */
    public static Unit contentCallback(WebViewFragment fragment) {
        fragment.onCloseActivity();
        fragment.requireActivity().finish();
        return Unit.INSTANCE;
    }
}
