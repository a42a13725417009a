/*
 * Abstract subclass of ActivityLauncher that adds nothing of its own.
 */
package app.billing;

public abstract class BaseState extends ActivityLauncher {}
