/*
 * View state holding a selection.SelectionBase in route, set once by the constructor.
 */
package app.billing;

public final class ActionState extends ViewState {
    public final selection.SelectionBase route;
    public ActionState(selection.SelectionBase route) {
        this.route = route;
    }
}
