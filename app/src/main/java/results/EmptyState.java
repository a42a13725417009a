/*
 * Singleton State that carries no data, shared through INSTANCE, which is created at class
 * initialization.
 */
package results;

public final class EmptyState extends State {
    public static final EmptyState INSTANCE;

    static {
        INSTANCE = new EmptyState();
    }
}
