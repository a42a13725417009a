// Stand-in for AppMetrica's AppMetricaLibraryAdapterConfig (io.appmetrica.analytics; the served
// AppMetrica 7.6.0 lacks it): the settings a library adapter activates AppMetrica with.
package io.appmetrica.analytics;

public final class AppMetricaLibraryAdapterConfig {
  public final Boolean advIdentifiersTracking;

  private AppMetricaLibraryAdapterConfig(Builder builder) {
    this.advIdentifiersTracking = builder.advIdentifiersTracking;
  }

  public static Builder newConfigBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private Boolean advIdentifiersTracking;

    public Builder withAdvIdentifiersTracking(boolean enabled) {
      this.advIdentifiersTracking = enabled;
      return this;
    }

    public AppMetricaLibraryAdapterConfig build() {
      return new AppMetricaLibraryAdapterConfig(this);
    }
  }
}
