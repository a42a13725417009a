/*
 * Checked exception that carries only a message string, passed straight to Exception.
 */
package app.types;

public final class ConflictException extends Exception {
    public ConflictException(String str) {
        super(str);
    }
}
