/*
 * Returns the FieldSerializer singleton each time it is called.
 */
package app.address;

import serialization.KSerializer;

public final class OtherSerializerHolder {
    public final KSerializer serializer() {
        return FieldSerializer.INSTANCE;
    }
}
