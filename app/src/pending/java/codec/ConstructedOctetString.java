/*
 * Byte string that can also keep the segments it was joined from, and encodes in one of two
 * shapes. Without kept segments and at no more than chunkSize octets, it is a single element with
 * identifier 4. Otherwise it uses a nested form: identifier 36, then 0x80, then the kept segments
 * or chunkSize pieces, then two 0x00 octets. encodedLength has to follow the same branches as
 * encode.
 */
package codec;

import java.io.IOException;

public final class ConstructedOctetString
    extends ScreenshotRecorder
{
    public static byte[] joinSegments(ScreenshotRecorder[] segments)
    {
        switch (segments.length)
        {
        case 0:
            return ScreenshotRecorder.EMPTY_OCTETS;
        case 1:
            // A single segment returns its own array rather than a copy, so the result shares
            // storage with that segment.
            return segments[0].octets;
        default:
        {
            // Segments of 3 and 5 octets give an 8-octet array, with the second segment starting
            // at offset 3.
            int length = 0;

            for (int i = 0; i < segments.length; ++i)
            {
                length += segments[i].octets.length;
            }

            byte[] rv = new byte[length];

            int pos = 0;
            for (int i = 0; i < segments.length; ++i)
            {
                byte[] segOctets = segments[i].octets;
                System.arraycopy(segOctets, 0, rv, pos, segOctets.length);
                pos += segOctets.length;
            }

            return rv;
        }
        }
    }

    public final ScreenshotRecorder[] segments;
    public final int chunkSize;

    public ConstructedOctetString(byte[] string, ScreenshotRecorder[] segments)
    {
        super(string);
        this.segments = segments;
        this.chunkSize = 1000;
    }

    @Override
    public final boolean isConstructed()
    {
        // Without segments, 1000 octets still encode as one element, while 1001 switch to chunks.
        return segments != null || octets.length > chunkSize;
    }

    @Override
    public final int encodedLength(boolean withTag)
    {
        if (!isConstructed())
        {
            return EncodingOutputStream.encodedLengthOf(octets.length, withTag);
        }

        int length = 0;

        if (segments != null)
        {
            for (int i = 0; i < segments.length; ++i)
            {
                length += segments[i].encodedLength(true);
            }
        }
        else
        {
            length = 0;
            // Matches the encode loop: 2500 octets give two 1000-octet chunks plus one of 500, and
            // 2000 octets give two chunks with no remainder.
            length += octets.length / chunkSize * EncodingOutputStream.encodedLengthOf(chunkSize, true);
            if (octets.length % chunkSize != 0)
            {
                length += EncodingOutputStream.encodedLengthOf(octets.length % chunkSize, true);
            }
        }

        // The fixed 3 covers the 0x80 and the two closing 0x00 octets that encode writes; withTag
        // adds one octet for the identifier.
        return (withTag ? 4 : 3) + length;
    }

    @Override
    public final void encode(EncodingOutputStream out, boolean withTag)
        throws IOException
    {
        if (!isConstructed())
        {
            int length = octets.length;

            out.writeIdentifier(4, withTag);

            out.writeLength(length);

            out.writeRaw(octets, 0, length);

            return;
        }

        out.writeIdentifier(36, withTag);

        out.writeOctet(0x80);

        if (segments != null)
        {
            out.writeElements(segments);
        }
        else
        {
            int pos = 0;
            while (pos < octets.length)
            {
                int len = octets.length - pos >= chunkSize ? chunkSize : octets.length - pos;

                out.writeIdentifier(4, true);

                out.writeLength(len);

                out.writeRaw(octets, pos, len);

                pos += len;
            }
        }

        out.writeOctet(0x00);
        out.writeOctet(0x00);
    }
}
