/*
 * Holds one dagger Provider in a public final field that only the constructor sets.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

public final class SberPayDependency {

    public final dagger.internal.Provider dependency;

    public SberPayDependency(dagger.internal.Provider dependency) {
        this.dependency = dependency;
    }
}
