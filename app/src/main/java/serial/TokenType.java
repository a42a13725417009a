/*
 * Immutable holder of one int code, fixed when the constructor runs.
 */
package serial;

public final class TokenType {
    public final int integerValue;

    public TokenType(int i) {
        this.integerValue = i;
    }
}
