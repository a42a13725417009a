/*
 * Marker interface with no methods; ViewModelFactory casts the navigation provider's result to it.
 */
package app.billing;

public interface Listener {}
