/*
 * Abstract base of the screen events; it declares no members, so each subclass decides its own
 * equality.
 */
package app.generation.state;

public abstract class UiEvent {

}
