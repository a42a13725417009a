/*
 * Empty abstract base for generation actions, extended by ItemsLoaded and ShowSheetAction.
 */
package app.aigeneration;

public abstract class GenerationAction {
}
