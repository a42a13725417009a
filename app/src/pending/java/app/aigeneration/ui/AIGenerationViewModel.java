package app.aigeneration.ui;

import app.di2.CityConfig;
import app.di2.ObservableValue;
import app.repository.AuthorRepository;
import repository.StoreRepository;

import androidx.lifecycle.V_2;
import androidx.lifecycle.ViewModel;

/**
 * Holds the repositories and the observable screen state.
 */
public final class AIGenerationViewModel extends ViewModel {
    public final AuthorRepository authorRepository;
    public final StoreRepository storeRepository;
    public final CityConfig cityConfig;
    public final V_2 loading;
    public final V_2 items;
    public final V_2 empty;
    public final V_2 isSheetShown;
    public final V_2 isSuccessSheetShown;
    public final V_2 swipeRefresh;
    public final ObservableValue isBusy;

    public AIGenerationViewModel(AuthorRepository authorRepository, StoreRepository storeRepository, CityConfig cityConfig) {
        this.authorRepository = authorRepository;
        this.storeRepository = storeRepository;
        this.cityConfig = cityConfig;
        this.loading = new V_2();
        this.items = new V_2();
        this.empty = new V_2();
        this.isSheetShown = new V_2();
        this.isSuccessSheetShown = new V_2();
        this.swipeRefresh = new V_2();
        // isBusy starts as TRUE, so the screen counts as busy until something sets it otherwise.
        this.isBusy = new ObservableValue(Boolean.TRUE);
    }
}
