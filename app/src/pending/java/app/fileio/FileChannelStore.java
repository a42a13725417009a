/*
 * Writes bytes at chosen offsets through one of two handles, a Sentry-instrumented file output
 * stream or a RandomAccessFile, picked by which constructor ran. The exceptionPosition tag records
 * that choice, and seek2, write2, flush and close switch on it to cast volumeSource to the
 * matching type. Both constructors start at offset 0. Reading and getTimeout are not supported and
 * throw UnsupportedOperationException.
 */
package app.fileio;

import app.theme.CardColors;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;

import okio.BufferedSource;

public final class FileChannelStore extends RandomAccessStore {

    /**
     * 0 means volumeSource is the SentryFileOutputStream and 1 means it is the RandomAccessFile;
     * the constructors set no other value.
     */
    public final int exceptionPosition;
    public final Closeable volumeSource;

    public FileChannelStore(SentryFileOutputStream stream) {
        this.exceptionPosition = 0;
        this.volumeSource = stream;
        try {
            // Positions the stream's channel at 0 as the other constructor does; the IOException
            // is rethrown unchecked since this constructor declares none.
            stream.getChannel().position(0L);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private void noOp() {
    }

    @Override
    public CardColors getTimeout() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void seek2(long offset) {
        // seek2 declares no checked exceptions, so an IOException from either handle escapes
        // through sneakyThrow.
        try {
            switch (this.exceptionPosition) {
                case 0:
                    ((SentryFileOutputStream) this.volumeSource).getChannel().position(offset);
                    return;
                default:
                    ((RandomAccessFile) this.volumeSource).seek(offset);
                    return;
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        switch (this.exceptionPosition) {
            case 0:
                ((SentryFileOutputStream) this.volumeSource).close();
                return;
            default:
                ((RandomAccessFile) this.volumeSource).close();
                return;
        }
    }

    @Override
    public BufferedSource getSource() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void write2(int length, byte[] payload) throws IOException {
        switch (this.exceptionPosition) {
            case 0:
                ((SentryFileOutputStream) this.volumeSource).write(payload, 0, length);
                return;
            default:
                ((RandomAccessFile) this.volumeSource).write(payload, 0, length);
                return;
        }
    }

    @Override
    public void flush() throws IOException {
        switch (this.exceptionPosition) {
            case 0:
                ((SentryFileOutputStream) this.volumeSource).flush();
                return;
            // RandomAccessFile has no flush method and writes directly to the file, so nothing is
            // done here.
            default:
                return;
        }
    }

    public FileChannelStore(RandomAccessFile randomAccessFile) throws IOException {
        this.exceptionPosition = 1;
        this.volumeSource = randomAccessFile;
        randomAccessFile.seek(0L);
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the checked exception is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
