/*
 * Defines an IllegalArgumentException whose shared Instance carries the message "Config is null";
 * the constructor accepts any message.
 */
package payment.spay;

public final class ConfigNullException extends IllegalArgumentException {
    public static final ConfigNullException Instance = new ConfigNullException("Config is null");

    public ConfigNullException(String string) {
        super(string);
    }
}
