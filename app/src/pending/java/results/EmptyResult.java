/*
 * Provides three distinct Logger instances, created once at class initialization. They are
 * separate objects, so identity comparison tells FIRST, SECOND and THIRD apart.
 */
package results;

import logging.Logger;

public final class EmptyResult extends Logger {
    public static final EmptyResult FIRST;
    public static final EmptyResult SECOND;
    public static final EmptyResult THIRD;

    static {
        EmptyResult result1 = new EmptyResult();
        FIRST = result1;
        EmptyResult result2 = new EmptyResult();
        SECOND = result2;
        EmptyResult result3 = new EmptyResult();
        THIRD = result3;
    }
}
