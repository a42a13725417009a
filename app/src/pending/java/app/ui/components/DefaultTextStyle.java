/*
 * Shared static ComposableContent wrapping ButtonTextLambda.instance, built once at class load.
 */
package app.ui.components;

import composables.ComposableContent;

public abstract class DefaultTextStyle {
    public static final ComposableContent defaultProvider = new ComposableContent(ButtonTextLambda.instance, false, 1976021280);
}
