/*
 * Returns the serializer read from CachedSerializerHolder's delegate, cast to KSerializer.
 */
package app.address;

import serialization.KSerializer;

public final class CachedSerializers {
    public final KSerializer serializer() {
        return (KSerializer) CachedSerializerHolder.$cachedSerializer$delegate.getValue();
    }
}
