/*
 * Exposes one Filter constant, built once at class load from ModuleDefinition.themeModule.
 */
package app.di3;

import app.filter.Filter;
import app.trace.CoroutineTrace;

public abstract class SecondaryFilterHolder {
    public static final Filter GATEWAY_TYPE = CoroutineTrace.filterFor(ModuleDefinition.themeModule);
}
