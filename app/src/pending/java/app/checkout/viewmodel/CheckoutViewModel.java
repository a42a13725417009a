package app.checkout.viewmodel;

import app.repository.DataRepository;

import app.di2.CityConfig;

import app.viewattach.ObservableField;

import androidx.lifecycle.V_2;
import androidx.lifecycle.u0_2;

/**
 * Checkout screen state: four V_2 holders, a loading flag and a pending index.
 */
public final class CheckoutViewModel extends u0_2 {

    public final DataRepository repository;
    public final CityConfig useCase;
    public final V_2 resultState;
    public final V_2 errorState;
    public final V_2 dataState;
    public final V_2 sessionState;
    public final ObservableField isLoading;
    /**
     * Null until something assigns it.
     */
    public Integer pendingIndex;

    public CheckoutViewModel(DataRepository repository, CityConfig useCase) {
        this.repository = repository;
        this.useCase = useCase;
        new V_2();
        this.resultState = new V_2();
        this.errorState = new V_2();
        this.dataState = new V_2();
        new V_2();
        new V_2();
        this.sessionState = new V_2();
        // Loading starts as false.
        this.isLoading = new ObservableField(Boolean.FALSE);
        new V_2();
    }


}
