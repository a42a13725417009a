/*
 * Ordered element list, encoded with identifier 48 through writeEncodedElements. It converts into
 * an IncludedLayoutBinding, a ConstructedOctetString or a PaymentViewModel built from the same
 * content. encodedLength adds each element's full encoding, taken from toPrimitive with its tag,
 * to a fixed 4, or 3 without the outer tag.
 */
package codec;

import java.io.IOException;

public final class EmptySequence
    extends AudioPlayer
{
    public EmptySequence()
    {
    }

    public EmptySequence(ElementVector v)
    {
        super(v);
    }

    public EmptySequence(EncodablePrimitive obj)
    {
        super(obj);
    }

    @Override
    public final ActivityLauncher toBitString()
    {
        return new IncludedLayoutBinding(getBitStrings());
    }

    @Override
    public final ScreenshotRecorder toOctetString()
    {
        final ScreenshotRecorder[] segments = getOctetStrings();
        // The segments are passed along with their joined bytes, so encode writes them back as
        // separate elements instead of cutting fresh chunks.
        return new ConstructedOctetString(ConstructedOctetString.joinSegments(segments), segments);
    }

    @Override
    public final ItemComposables toSet()
    {
        return new PaymentViewModel(false, elements);
    }

    @Override
    public final int encodedLength(boolean withTag)
    {
        int length = 0;

        for (int i = 0, count = elements.length; i != count; ++i)
        {
            length += elements[i].toPrimitive().encodedLength(true);
        }

        return withTag
            ? 4 + length
            : 3 + length;
    }

    @Override
    public final void encode(EncodingOutputStream out, boolean withTag) throws IOException
    {
        out.writeEncodedElements(withTag, 48, elements);
    }
}
