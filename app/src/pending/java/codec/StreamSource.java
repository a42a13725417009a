/*
 * Reads a bit string from a stream parser. readBitString drains a new LogUploadTask over the
 * source and only then reads its padBits, pairing them with the bytes. getBitStream replaces the
 * reader on each call, and getPadBits reads from the last reader it made.
 */
package codec;

import app.coroutines.BottomNavController;
import errors.ParsingException;
import streams.StreamUtil;

import java.io.IOException;
import java.io.InputStream;

public final class StreamSource
    implements FailureResult
{
    public LogUploadTask reader;

    public final BottomNavController source;

    public StreamSource(BottomNavController source)
    {
        this.source = source;
    }

    public static IncludedLayoutBinding readBitString(BottomNavController source) throws IOException
    {
        LogUploadTask reader = new LogUploadTask(source);

        byte[] bytes = StreamUtil.readAll(reader);

        int padBits = reader.padBits;

        return new IncludedLayoutBinding(bytes, padBits);
    }

    @Override
    public final int getPadBits()
    {
        // reader stays null until getBitStream has been called.
        return reader.padBits;
    }

    @Override
    public final InputStream getBitStream()
    {
        return reader = new LogUploadTask(source);
    }

    @Override
    public final EncodablePrimitive getLoadedObject()
        throws IOException
    {
        return readBitString(source);
    }

    @Override
    public final EncodablePrimitive toPrimitive()
    {
        try
        {
            return readBitString(source);
        }
        catch (IOException e)
        {
            // An IOException becomes an unchecked ParsingException, with the cause attached.
            throw new ParsingException("IOException converting stream to byte array: " + e.getMessage(), e);
        }
    }
}
