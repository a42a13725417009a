/*
 * Bit string whose contents hold the pad-bit count in the first byte, followed by the data bytes.
 * It is built from such an array or by joining kept child bit strings. With no kept children and
 * at most chunkSize bytes, it encodes as one element with identifier 3. Otherwise it uses
 * identifier 35 and 0x80, then the children or chunks, closed by two 0x00 octets. encodedLength
 * must follow the same branches.
 */
package codec;

import java.io.IOException;

public final class IncludedLayoutBinding
    extends ActivityLauncher
{
    public IncludedLayoutBinding(
        byte[] contents, int padBits)
    {
        super(contents, padBits);
        this.children = null;
        this.chunkSize = 1000;
    }

    public IncludedLayoutBinding(
        ActivityLauncher[] children)
    {
        super(joinContents(children), false);
        this.children = children;
        this.chunkSize = 1000;
    }

    // Joins the children into one bit string; only the last child may carry pad bits.
    public static byte[] joinContents(ActivityLauncher[] children)
    {
        switch (children.length)
        {
        case 0:
            // No children give a single zero byte: pad count 0 and no data.
            return new byte[] { 0 };
        case 1:
            // A single child's own array is returned, shared rather than copied.
            return children[0].contents;
        default:
            // Every child but the last needs a zero pad byte. len counts their data bytes without
            // that byte and then adds the whole last array, which leaves one leading byte for the
            // pad count.
            int i = 0, len = 0;
            while (i < children.length - 1)
            {
                byte[] contents = children[i].contents;
                if (contents[0] != 0)
                {
                    throw new IllegalArgumentException("only the last nested bitstring can have padding");
                }
                len += (contents.length - 1);
                ++i;
            }
            {
                byte[] contents = children[i].contents;
                byte last = contents[0];
                len += contents.length;
                byte[] actualContents = new byte[len];
                actualContents[0] = last;
                // Children {0, a, b} and {3, c} give len 2 + 2 = 4 and the result {3, a, b, c}.
                for (i = 0, len = 1; i < children.length; i++)
                {
                    final byte[] contentsOctets = children[i].contents;
                    final int block = contentsOctets.length - 1;
                    System.arraycopy(contentsOctets,1, actualContents, len, block);
                    len += block;
                }
                return actualContents;
            }
        }
    }

    public final ActivityLauncher[] children;
    public final int chunkSize;

    @Override
    public final void encode(EncodingOutputStream out, boolean withTag) throws IOException
    {
        boolean constructed = isConstructed();
        byte[] contents = this.contents;
        if (!constructed)
        {
            int length = contents.length;
            out.writeIdentifier(3, withTag);
            out.writeLength(length);
            out.writeRaw(contents, 0, length);
            return;
        }
        out.writeIdentifier(35, withTag);
        out.writeOctet(128);
        ActivityLauncher[] children = this.children;
        if (children != null)
        {
            out.writeElements(children);
        }
        else if (contents.length >= 2)
        {
            byte padBits = contents[0];
            int length = contents.length;
            int remaining = length - 1;
            int chunkSize = this.chunkSize;
            // Each full chunk is a zero pad byte plus 999 data bytes, 1000 in all; only the last
            // chunk carries the real pad count.
            int segmentLength = chunkSize - 1;
            // With 2500 contents bytes there are 2499 data bytes. Two 999-byte chunks start at
            // offsets 1 and 1000, and the last holds 501 bytes from offset 1999, with length 502.
            for (; remaining > segmentLength; remaining -= segmentLength)
            {
                out.writeIdentifier(3, true);
                out.writeLength(chunkSize);
                out.writeOctet(0);
                out.writeRaw(contents, length - remaining, segmentLength);
            }
            out.writeIdentifier(3, true);
            out.writeLength(remaining + 1);
            out.writeOctet(padBits);
            out.writeRaw(contents, length - remaining, remaining);
        }
        out.writeOctet(0);
        out.writeOctet(0);
    }

    @Override
    public final boolean isConstructed()
    {
        return children != null || contents.length > chunkSize;
    }

    @Override
    public final int encodedLength(boolean withTag)
    {
        boolean constructed = isConstructed();
        byte[] contents = this.contents;
        if (!constructed)
        {
            return EncodingOutputStream.encodedLengthOf(contents.length, withTag);
        }
        int length;
        if (withTag)
        {
            length = 4;
        }
        else
        {
            length = 3;
        }
        ActivityLauncher[] children = this.children;
        if (children != null)
        {
            for (int i = 0; i < children.length; i++)
            {
                length += children[i].encodedLength(true);
            }
        }
        else if (contents.length >= 2)
        {
            // There are (length - 2) / 999 full chunks, which is what the encode loop writes. For
            // 2500 bytes that is 2498 / 999 = 2, and the last chunk's length is 2500 - 1998 = 502,
            // pad byte included.
            int dataLength = contents.length - 2;
            int chunkSize = this.chunkSize;
            int segmentLength = chunkSize - 1;
            int fullSegments = dataLength / segmentLength;
            int withFullSegments = EncodingOutputStream.encodedLengthOf(chunkSize, true) * fullSegments + length;
            length = EncodingOutputStream.encodedLengthOf(contents.length - segmentLength * fullSegments, true) + withFullSegments;
        }
        return length;
    }
}
