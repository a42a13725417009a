/*
 * Supplies octet string content either from a stream parser (kind 0) or from a PaymentRepository
 * held in source. getOctetStream exposes it as an InputStream. getLoadedObject and toPrimitive
 * read it in full: kind 0 into a ConstructedOctetString with no kept segments, which is then
 * encoded by the length rule, and the other kind into a DefiniteOctetString from toByteArray.
 */
package codec;

import app.coroutines.BottomNavController;
import errors.ParsingException;
import streams.StreamUtil;

import java.io.IOException;
import java.io.InputStream;

public final class TaggedSource
    implements BookingService
{
    // 0: reads from a stream parser, otherwise from a definite-length input stream
    public final int kind;
    /**
     * The no-argument constructor leaves this null; for kind 1 it must be set to a
     * PaymentRepository before use, since the default branches cast to it.
     */
    public Object source;

    public TaggedSource()
    {
        this.kind = 1;
    }

    public TaggedSource(BottomNavController octets)
    {
        this.kind = 0;
        this.source = octets;
    }

    @Override
    public final InputStream getOctetStream()
    {
        switch (kind) {
            case 0:
                BottomNavController octetsSource = (BottomNavController)this.source;
                // Each call wraps a new OctetInputStream over the same parser.
                return new OctetInputStream(octetsSource);

            default:
                PaymentRepository source = (PaymentRepository)this.source;
                return source;
        }

    }

    @Override
    public final EncodablePrimitive getLoadedObject()
        throws IOException
    {
        switch (kind) {
            case 0:
                return readOctetString((BottomNavController)source);

            default:
                PaymentRepository payload = (PaymentRepository)source;
                return new DefiniteOctetString(payload.toByteArray());
        }

    }

    @Override
    public final EncodablePrimitive toPrimitive()
    {
        try {
            switch (kind) {
                case 0:
                    return readOctetString((BottomNavController)source);

                default:
                    return getLoadedObject();
            }


        }
        catch (IOException e)
        {
            throw new ParsingException(
                "IOException converting stream to byte array: " + e.getMessage(), e);
        }
    }

    public static ConstructedOctetString readOctetString(BottomNavController source) throws IOException
    {
        return new ConstructedOctetString(StreamUtil.readAll(new OctetInputStream(source)), null);
    }
}
