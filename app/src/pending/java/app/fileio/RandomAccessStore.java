/*
 * Closeable base for stores that seek to an offset, write byte runs, flush, and expose a
 * BufferedSource and a CardColors value.
 */
package app.fileio;

import app.theme.CardColors;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;

public abstract class RandomAccessStore implements Closeable {
    public abstract CardColors getTimeout();
    public abstract void seek2(long offset);
    public abstract void write2(int length, byte[] payload) throws IOException;
    public abstract void flush() throws IOException;
    public abstract BufferedSource getSource();
    
}
