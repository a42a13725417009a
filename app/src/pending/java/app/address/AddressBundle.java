/*
 * Serializable record of an address field, a flag and an optional extra. The mask-taking
 * constructor is the decode path, and the plain one builds instances directly without checks.
 */
package app.address;

import serialization.KSerializer;
import serialization.Serializable;

import serializationinternal.PluginExceptions;

@Serializable
public final class AddressBundle {

    public static final SerializerHolder Companion = new SerializerHolder();
    /**
     * Only the address slot has its own child serializer; the entries for flag and extra are null.
     */
    public static final KSerializer[] childSerializers = new KSerializer[]{AddressField.Companion.serializer(), null, null};
    public final AddressField address;
    public final boolean flag;
    public final AddressExtra extra;

    public AddressBundle(int seenMask, AddressField address, boolean flag, AddressExtra extra) {
        // The first two fields are required; the third one is optional.
        if (3 != (seenMask & 3)) {
            PluginExceptions.throwMissingFieldException(seenMask, 3, AddressSerializer.descriptor);
            throw null;
        }
        this.address = address;
        this.flag = flag;
        // Bit 4 marks extra as present. For example, seenMask 3 leaves extra null whatever was
        // passed, while 7 keeps it.
        if ((seenMask & 4) == 0) {
            this.extra = null;
        } else {
            this.extra = extra;
        }
    }

    public AddressBundle(AddressField address, boolean flag, AddressExtra extra) {
        this.address = address;
        this.flag = flag;
        this.extra = extra;
    }
}
