/*
 * Returns the AddressSerializer singleton each time it is called.
 */
package app.address;

import serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer serializer() {
        return AddressSerializer.INSTANCE;
    }
}
