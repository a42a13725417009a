/*
 * Wraps one of three QrAuthSuccessFragment static handlers in a no-argument function object,
 * picking the handler by the branch number fixed at construction and always passing the stored
 * fragment.
 */
package ru.evtatia.sdk.auth.qrAuth.success;

import kotlin.jvm.functions.Function0;

public final class QrAuthSuccessAction implements Function0 {
    public final int branch;
    public final QrAuthSuccessFragment fragment;

    public QrAuthSuccessAction(QrAuthSuccessFragment qrAuthSuccessFragment, int i) {
        this.branch = i;
        this.fragment = qrAuthSuccessFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 and 1 are matched explicitly, so every other value, including negatives, reaches
        // onBackPressed.
        switch (this.branch) {
            case 0:
                return QrAuthSuccessFragment.onCloseClicked(this.fragment);
            case 1:
                return QrAuthSuccessFragment.onDoneClicked(this.fragment);
            default:
                return QrAuthSuccessFragment.onBackPressed(this.fragment);
        }
    }
}
