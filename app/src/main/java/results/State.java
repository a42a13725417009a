/*
 * Abstract base with no members, extended by the EmptyState and ListState variants.
 */
package results;

public abstract class State {
}
