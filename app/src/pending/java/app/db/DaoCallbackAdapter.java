/*
 * Adapts one Kotlin one-argument function to one of nine loader methods on an AppComponent, chosen
 * by an index fixed when the adapter is built. Each call casts its argument to the request type
 * that loader takes, forwards it, and returns Unit. Several adapters with different indexes can
 * share one target.
 */
package app.db;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import requests.ItemRequest;
import requests.ListRequest;

public final class DaoCallbackAdapter implements Function1 {
    /**
     * Fixed per instance, so each adapter always forwards to the same loader.
     */
    public final int callbackIndex;
    public final AppComponent target;

    public DaoCallbackAdapter(AppComponent appComponent, int index) {
        this.callbackIndex = index;
        this.target = appComponent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Indexes 0, 1, 2 and 5 expect a ListRequest, and 3, 4, 6 and 7 expect an ItemRequest. An
        // argument of the other type throws ClassCastException before the loader runs.
        switch (this.callbackIndex) {
            case 0:
                ListRequest request = (ListRequest) obj;
                this.target.loadTickets(request);
                return Unit.INSTANCE;
            case 1:
                ListRequest request2 = (ListRequest) obj;
                this.target.loadProducts(request2);
                return Unit.INSTANCE;
            case 2:
                ListRequest request3 = (ListRequest) obj;
                this.target.loadEvents(request3);
                return Unit.INSTANCE;
            case 3:
                ItemRequest request4 = (ItemRequest) obj;
                this.target.loadStickers(request4);
                return Unit.INSTANCE;
            case 4:
                ItemRequest request5 = (ItemRequest) obj;
                this.target.loadImages(request5);
                return Unit.INSTANCE;
            case 5:
                ListRequest request6 = (ListRequest) obj;
                this.target.loadCities(request6);
                return Unit.INSTANCE;
            case 6:
                ItemRequest request7 = (ItemRequest) obj;
                this.target.loadTips(request7);
                return Unit.INSTANCE;
            case 7:
                ItemRequest request8 = (ItemRequest) obj;
                this.target.loadTexts(request8);
                return Unit.INSTANCE;
            // Any index outside 0 to 7, including negative ones, ends up here, so the index for
            // loadOptions is not unique.
            default:
                ItemRequest request9 = (ItemRequest) obj;
                this.target.loadOptions(request9);
                return Unit.INSTANCE;
        }
    }
}
