package com.lormero.sdk.core;

/** Value that ParamMap always carries over into a diff; it is never equal to any other object. */
final public class LiteralValue {
    public final String value;

    public LiteralValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object c) {
        return false;
    }

    @Override
    public String toString() {
        return value;
    }
}
