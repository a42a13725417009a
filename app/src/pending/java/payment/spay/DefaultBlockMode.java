/*
 * BlockMode subtype whose shared DEFAULT instance passes null text and 10 to the superclass
 * constructor.
 */
package payment.spay;

import modes.BlockMode;

public final class DefaultBlockMode extends BlockMode {
    public static final DefaultBlockMode DEFAULT = new DefaultBlockMode(null, 10);

    public DefaultBlockMode(Object text, int textRes) {
        super(text, textRes);
    }
}
