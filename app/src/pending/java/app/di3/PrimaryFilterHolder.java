/*
 * Exposes one Filter constant, built once at class load from ModuleDefinition.coreModule.
 */
package app.di3;

import app.filter.Filter;
import app.trace.CoroutineTrace;

public abstract class PrimaryFilterHolder {
    public static final Filter FILTER_NAME = CoroutineTrace.filterFor(ModuleDefinition.coreModule);
}
