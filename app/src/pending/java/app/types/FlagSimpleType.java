/*
 * Wraps a SimpleType in a delegating type that carries an integer flag: I0 reports whether the
 * flag is nonzero, and S0 wraps a replacement SimpleType with the same truth value.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType;
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class FlagSimpleType extends DelegatingSimpleTypeImpl {
    /**
     * 0 gives I0 false; any other value gives true.
     */
    public final int variant;

    public FlagSimpleType(SimpleType simpleType, int i) {
        super(simpleType);
        // Stored unchanged, so a value such as 7 stays 7 here.
        this.variant = i;
    }

    @Override
    public final boolean I0() {
        switch (this.variant) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final DelegatingSimpleType S0(SimpleType simpleType) {
        // Copies keep only truthiness: variant 7 yields a new wrapper with variant 1, so I0 still
        // returns true.
        switch (this.variant) {
            case 0:
                return new FlagSimpleType(simpleType, 0);
            default:
                return new FlagSimpleType(simpleType, 1);
        }
    }
}
