// Stand-in for AppMetrica's AppMetricaLibraryAdapterConfig (io.appmetrica.analytics; the served
// AppMetrica 7.6.0 lacks it): the settings a library adapter activates AppMetrica with (the type
// alone: no caller reads or builds one).
package io.appmetrica.analytics;

public final class AppMetricaLibraryAdapterConfig {
}
