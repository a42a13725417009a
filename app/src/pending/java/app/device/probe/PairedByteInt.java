/*
 * Names a BlockMode built from a byte and an int, passing both unchanged to the parent
 * constructor.
 */
package app.device.probe;

import codec.BlockMode;

public final class PairedByteInt extends BlockMode {
    public PairedByteInt(byte b, int i) {
        super(b, i);
    }
}
