package ru.evtatia.sdk.kassa.payments.confirmation.sbp;

/**
 * Holder for one dependency, passed on as given.
 */
public final class SbpDependency {

    public final dh.i_2 dependency;

    public SbpDependency(dh.i_2 dependency) {
        this.dependency = dependency;
    }
}
