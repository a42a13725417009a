/*
 * Declares an empty abstract base class, with no members, for states.
 */
package app.lifecycle;

public abstract class BaseState {
}
