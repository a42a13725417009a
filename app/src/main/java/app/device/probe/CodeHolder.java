/*
 * Wraps a single int code that is fixed once it is constructed.
 */
package app.device.probe;

public final class CodeHolder {
    public final int code;

    public CodeHolder(int code) {
        this.code = code;
    }
}
