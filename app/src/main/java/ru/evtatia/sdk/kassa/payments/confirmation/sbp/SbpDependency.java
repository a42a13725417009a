/*
 * Keeps a single dagger Provider in a public final field assigned once by the constructor.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sbp;

public final class SbpDependency {

    public final dagger.internal.Provider dependency;

    public SbpDependency(dagger.internal.Provider dependency) {
        this.dependency = dependency;
    }
}
