/*
 * Implements ConfigSource by holding an application context holder and a tagged bank-info wrapper,
 * both final and set once in the constructor.
 */
package payment.spay;

import app.device.probe.ApplicationContextHolder;

import app.holders.TaggedWrapper;

public final class ConfigBundle implements ConfigSource {
    public final ApplicationContextHolder config;
    public final TaggedWrapper bankInfo;

    public ConfigBundle(ApplicationContextHolder config, TaggedWrapper bankInfo) {
        this.config = config;
        this.bankInfo = bankInfo;
    }
}
