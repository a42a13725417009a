package app.aigeneration.ui;

import app.di2.CityConfig;
import app.di2.DatesLiveData;
import app.di2.ObservableValue;
import app.repository.AuthorRepository;
import app.repository.StoreRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The author page's view model (AuthorFragment, AllListBottomSheet): the repositories, the product,
 * the author and the author's products and reviews, the load's error and the busy flag the bindings show.
 */
public final class AIGenerationViewModel extends ViewModel {
    public final AuthorRepository authorRepository;
    public final StoreRepository storeRepository;
    public final CityConfig cityConfig;
    public final MutableLiveData product;
    public final MutableLiveData nickname;
    public final MutableLiveData author;
    public final MutableLiveData products;
    public final MutableLiveData reviews;
    /** A load's error, handed to the page once: a page made again (the screen turned) does not show it again. */
    public final DatesLiveData<String> errorMessage;
    public final ObservableValue isBusy;

    public AIGenerationViewModel(AuthorRepository authorRepository, StoreRepository storeRepository, CityConfig cityConfig) {
        this.authorRepository = authorRepository;
        this.storeRepository = storeRepository;
        this.cityConfig = cityConfig;
        this.product = new MutableLiveData();
        this.nickname = new MutableLiveData();
        this.author = new MutableLiveData();
        this.products = new MutableLiveData();
        this.reviews = new MutableLiveData();
        this.errorMessage = new DatesLiveData<>();
        // isBusy starts as TRUE, so the screen counts as busy until something sets it otherwise.
        this.isBusy = new ObservableValue(Boolean.TRUE);
    }
}
