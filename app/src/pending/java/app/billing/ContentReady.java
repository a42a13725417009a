/*
 * View state holding a places.Place, assigned once by the constructor.
 */
package app.billing;

public final class ContentReady extends ViewState {
    public final places.Place place;

    public ContentReady(places.Place place) {
        this.place = place;
    }
}
