/*
 * Element collection encoded with identifier 49 through writeEncodedElements. Its length is summed
 * per element the same way as in EmptySequence, and both constructors pass their arguments
 * straight to ItemComposables.
 */
package codec;

import java.io.IOException;

public final class PaymentViewModel
    extends ItemComposables
{
    public PaymentViewModel(ElementVector elementStream)
    {
        super(elementStream);
    }


    public PaymentViewModel(boolean hasToBeSorted, OperationResult[] elements)
    {
        super(hasToBeSorted, elements);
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
        out.writeEncodedElements(withTag, 49, elements);
    }
}
