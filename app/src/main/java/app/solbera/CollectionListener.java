package app.solbera;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import com.nordator.app.presentation.newfeed.data.RouteData;

/**
 * Only insertions are acted on; all other list changes are ignored.
 */
public final class CollectionListener extends ObservableList.OnListChangedCallback<ObservableList<RouteData>> {

    public final int count;
    public final SolbeRaHandler handler;

    public CollectionListener(int count, SolbeRaHandler solbeRaHandler) {
        super();
        this.count = count;
        this.handler = solbeRaHandler;
    }

    @Override
    public final void onChanged(ObservableList<RouteData> list) {
    }

    @Override
    public final void onItemRangeChanged(ObservableList<RouteData> list, int start, int count) {
    }

    // Notifies the handler once the list holds one item fewer than the expected count.
    @Override
    public final void onItemRangeInserted(ObservableList<RouteData> list, int start, int count) {
        // This cast assumes the observed list is always the tour's route list (an ObservableArrayList); any other type throws
        // ClassCastException.
        ObservableArrayList<RouteData> pointsIncrement = (ObservableArrayList<RouteData>) list;
        // Fires only when the size equals count - 1 exactly, so later insertions beyond that size
        // do not notify again.
        if (pointsIncrement.size() == this.count - 1) {
            this.handler.invoke(pointsIncrement);
        }
    }

    @Override
    public final void onItemRangeMoved(ObservableList<RouteData> list, int from, int to, int count) {
    }

    @Override
    public final void onItemRangeRemoved(ObservableList<RouteData> list, int start, int count) {
    }
}
