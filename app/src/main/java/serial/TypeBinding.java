/*
 * Mutable pair tying a class to a TokenType tag.
 */
package serial;

public final class TypeBinding {
    public Class type;
    public TokenType tag;
}
