/*
 * Base class holding an optional name; the no-argument constructor leaves it null.
 */
package payment.spay;

public abstract class NamedBase {

    public final String name;

    public NamedBase() {
        name = null;
    }

    public NamedBase(String name) {
        this.name = name;
    }

}
