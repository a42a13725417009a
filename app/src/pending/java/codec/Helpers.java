/*
 * Builds one object from the stream's next vector, with kind choosing the shape. Kind 0 gives an
 * EmptySequence, 1 a PaymentViewModel, 2 a TourSections through parse, 3 a sequence from
 * SequenceFactory, and any other kind a set. getLoadedObject throws IOException, while toPrimitive
 * builds the same objects but rethrows failures unchecked.
 */
package codec;

import app.coroutines.BottomNavController;
import errors.ParsingException;

import java.io.IOException;

public final class Helpers
    implements OperationResult, AddressElementState
{
    // selects which kind of object is built from the stream
    public final int kind;
    /**
     * The int constructor leaves this null; every kind reads from it, so it must be set before
     * getLoadedObject or toPrimitive.
     */
    public BottomNavController stream;

    public Helpers(int kind)
    {
        this.kind = kind;
    }

    public Helpers(BottomNavController stream)
    {
        kind = 2;
        this.stream = stream;
    }

    public static TourSections parse(final BottomNavController catalogEntryState) throws IOException
    {
        try
        {
            return new TourSections(SequenceFactory.createSequence(catalogEntryState.readVector()));
        }
        catch (IllegalArgumentException e)
        {
            // An IllegalArgumentException from building the sequence is rethrown as
            // AdapterListener, keeping its message and cause.
            throw new AdapterListener(e.getMessage(), e);
        }
    }

    @Override
    public final EncodablePrimitive getLoadedObject()
        throws IOException
    {
        switch (kind)
        {
        case 0:
            return new EmptySequence(stream.readVector());
        case 1:
            return new PaymentViewModel(stream.readVector());
        case 2:
            return parse(this.stream);
        case 3:
            return SequenceFactory.createSequence(stream.readVector());
        default:
        {
            ElementVector vector = stream.readVector();
            PlainSequence emptySequence = SequenceFactory.EMPTY_SEQUENCE;
            PlainSet set;
            // An empty vector returns the shared SequenceFactory.EMPTY_SET; a nonempty one gets a
            // new PlainSet with cachedLength set to -1.
            if (vector.count < 1)
            {
                set = SequenceFactory.EMPTY_SET;
            }
            else
            {
                set = new PlainSet(vector);
                set.cachedLength = -1;
            }
            return set;
        }
        }
    }

    @Override
    public final EncodablePrimitive toPrimitive()
    {
        // Kinds 0 and 3 throw IllegalStateException with only the message and no cause. Kinds 1, 2
        // and the default throw ParsingException with the cause attached.
        switch (kind)
        {
        case 0:
            try
            {
                return new EmptySequence(stream.readVector());
            }
            catch (IOException e)
            {
                throw new IllegalStateException(e.getMessage());
            }
        case 1:
            try
            {
                return new PaymentViewModel(stream.readVector());
            }
            catch (IOException e)
            {
                throw new ParsingException(e.getMessage(), e);
            }
        case 2:
            try
            {
                return parse(this.stream);
            }
            catch (IOException e)
            {
                throw new ParsingException("unable to get DER object", e);
            }
            catch (IllegalArgumentException e)
            {
                throw new ParsingException("unable to get DER object", e);
            }
        // Kind 3 and the default delegate to getLoadedObject, while kinds 0 to 2 repeat its reads
        // inline.
        case 3:
            try
            {
                return getLoadedObject();
            }
            catch (IOException e)
            {
                throw new IllegalStateException(e.getMessage());
            }
        default:
            try
            {
                return getLoadedObject();
            }
            catch (IOException e)
            {
                throw new ParsingException(e.getMessage(), e);
            }
        }
    }
}
