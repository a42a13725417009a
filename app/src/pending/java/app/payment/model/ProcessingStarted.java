/*
 * Start-of-processing state. equals ignores scope and hashCode is a constant, so all instances are
 * interchangeable.
 */
package app.payment.model;

import app.auth.ProcessingScope;

public final class ProcessingStarted extends ProcessingState {
    /**
     * This shared instance has a null scope; instances built with a scope still compare equal to
     * it.
     */
    public static final ProcessingStarted instance = new ProcessingStarted(null);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessingStarted)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1787228877;
    }

    @Override
    public final String toString() {
        return "StartProcessing";
    }


    public ProcessingStarted(ProcessingScope processingScope) {
        super(processingScope);
    }
}
