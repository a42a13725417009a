package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

/**
 * Holder for one dependency, passed on as given.
 */
public final class SberPayDependency {

    public final dh.i_2 dependency;

    public SberPayDependency(dh.i_2 dependency) {
        this.dependency = dependency;
    }
}
