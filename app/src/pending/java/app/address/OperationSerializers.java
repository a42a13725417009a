/*
 * Returns the serializer read from AddressField's delegate, cast to KSerializer.
 */
package app.address;

import serialization.KSerializer;

public final class OperationSerializers {
    public final KSerializer serializer() {
        return (KSerializer) AddressField.$cachedSerializer$delegate.getValue();
    }
}
