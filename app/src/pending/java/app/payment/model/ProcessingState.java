/*
 * Abstract base for processing states, holding a ProcessingScope that subclasses may pass as null.
 */
package app.payment.model;

import app.auth.ProcessingScope;

public abstract class ProcessingState {
    public final ProcessingScope scope;


    public ProcessingState(ProcessingScope processingScope) {
        this.scope = processingScope;
    }
}
