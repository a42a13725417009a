package app.aigeneration.ui;

import app.di2.CityConfig;
import app.di2.DatesLiveData;
import app.di2.ObservableValue;
import app.repository.AuthorRepository;
import app.repository.StoreRepository;

import androidx.lifecycle.V_2;
import androidx.lifecycle.ViewModel;

/**
 * The author page's view model (AuthorFragment, AllListBottomSheet): the repositories, the product,
 * the author and the author's products and reviews, the load's error and the busy flag the bindings show.
 */
public final class AIGenerationViewModel extends ViewModel {
    public final AuthorRepository authorRepository;
    public final StoreRepository storeRepository;
    public final CityConfig cityConfig;
    public final V_2 product;
    public final V_2 nickname;
    public final V_2 author;
    public final V_2 products;
    public final V_2 reviews;
    /** A load's error, handed to the page once: a page made again (the screen turned) does not show it again. */
    public final DatesLiveData<String> errorMessage;
    public final ObservableValue isBusy;

    public AIGenerationViewModel(AuthorRepository authorRepository, StoreRepository storeRepository, CityConfig cityConfig) {
        this.authorRepository = authorRepository;
        this.storeRepository = storeRepository;
        this.cityConfig = cityConfig;
        this.product = new V_2();
        this.nickname = new V_2();
        this.author = new V_2();
        this.products = new V_2();
        this.reviews = new V_2();
        this.errorMessage = new DatesLiveData<>();
        // isBusy starts as TRUE, so the screen counts as busy until something sets it otherwise.
        this.isBusy = new ObservableValue(Boolean.TRUE);
    }
}
