/*
 * Single-method contract that reports whether ongoing work has been cancelled.
 */
package app.fileio;

public interface Cancelable{
    boolean isCancelled();
}
