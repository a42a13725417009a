package app.solbera;

import observable.ListChangeCallback;
import observable.ObservableList;
import observable.RouteDataList;

/**
 * Only insertions are acted on; all other list changes are ignored.
 */
public final class CollectionListener extends ListChangeCallback {

    public final int count;
    public final SolbeRaHandler handler;

    public CollectionListener(int count, SolbeRaHandler solbeRaHandler) {
        super();
        this.count = count;
        this.handler = solbeRaHandler;
    }

    @Override
    public final void onChanged(ObservableList list) {
    }

    @Override
    public final void onItemRangeChanged(ObservableList list) {
    }

    // Notifies the handler once the list holds one item fewer than the expected count.
    @Override
    public final void onItemRangeInserted(ObservableList list) {
        // This cast assumes the observed list is always a RouteDataList; any other type throws
        // ClassCastException.
        RouteDataList pointsIncrement = (RouteDataList) list;
        // Fires only when the size equals count - 1 exactly, so later insertions beyond that size
        // do not notify again.
        if (pointsIncrement.size() == this.count - 1) {
            this.handler.invoke(pointsIncrement);
        }
    }

    @Override
    public final void onItemRangeMoved(ObservableList list) {
    }

    @Override
    public final void onItemRangeRemoved(ObservableList list) {
    }
}
