/*
 * Event with no data; with no equals override, instances compare by identity.
 */
package app.generation.state;

public final class Reset extends UiEvent {

    public static final Reset INSTANCE = new Reset();
}
