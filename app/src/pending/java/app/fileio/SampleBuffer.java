/*
 * Packs several unrelated roles into one object, chosen by the constructor and recorded in
 * version, each reusing buffer, currentBit and currIndex: a big-endian bit reader over a
 * ByteBuffer, a sliding window of up to five doubles with a recency-weighted average, a cursor
 * over an ArrayList of Line entries, an MP4 sample-size table, a byte grid printed as text, and a
 * window-insets listener that grows a View. Methods cast buffer to their role's type, so a call
 * meant for another role fails with ClassCastException.
 */
package app.fileio;

import app.collections.HistoryBuffer;
import app.datasource.DefaultSampleTableSource;
import app.datasource.SampleTableSource;
import app.datasource.SampleTableSourceFactory;
import app.media.MediaFormat;
import app.mediautil.ArrayUtils;
import app.mediautil.Logger;
import app.mediautil.ParsableByteBuffer;
import app.mp4.SampleSizeBox;
import app.mp4.SampleTableBox;
import app.viewcompat.OnApplyWindowInsetsListener;
import app.viewcompat.WindowInsetsHolder;

import android.util.SparseArray;
import android.view.View;

import io.sentry.android.core.internal.threaddump.Line;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class SampleBuffer implements OnApplyWindowInsetsListener, SampleSizeBox, SampleTableSourceFactory {

    /**
     * Its runtime type follows version, for example ByteBuffer for 3, ParsableByteBuffer for 2,
     * byte[][] for 6, View for 1 and double[] for window mode.
     */
    public Object buffer;
    /**
     * In bit-reader mode currIndex is the current word with consumed bits shifted out the top and
     * currentBit counts consumed bits; in window mode they are the newest and oldest indexes.
     */
    public int currIndex;
    public int currentBit;
    public final int version;

    public SampleBuffer(ByteBuffer buffer) {
        this.version = 3;
        this.buffer = buffer;
        buffer.position();
        // refillWord adjusts currentBit while loading the first word, so currentBit is zeroed
        // afterwards to mark no bits consumed.
        this.currIndex = refillWord();
        this.currentBit = 0;
    }

    public SampleBuffer(int version) {
        this.version = version;
        switch (version) {
            case 7:
                this.buffer = new HistoryBuffer(9);
                this.currentBit = 8000;
                this.currIndex = 8000;
                break;
            default:
                this.buffer = new double[16];
                this.currentBit = -1;
                this.currIndex = -1;
                break;
        }
    }

    public SampleBuffer(ArrayList entries) {
        this.version = 5;
        this.buffer = entries;
        this.currentBit = entries.size();
    }

    public SampleBuffer(byte[] buffer, int currentBit, int currIndex) {
        this.version = 8;
        this.buffer = buffer;
        this.currentBit = currentBit;
        this.currIndex = currIndex;
    }

    public SampleBuffer(SampleTableBox sampleTableBox, MediaFormat mediaFormat) {
        this.version = 2;
        ParsableByteBuffer parsableByteBuffer = sampleTableBox.data;
        this.buffer = parsableByteBuffer;
        // Skips the first 12 bytes of the box data, then reads the fixed sample size and, after
        // the audio check, the sample count.
        parsableByteBuffer.setPosition(12);
        int sampleSize = parsableByteBuffer.readUnsignedInt();
        if ("audio/raw".equals(mediaFormat.mimeType)) {
            int frameSize = ArrayUtils.getPcmFrameSize(mediaFormat.pcmEncoding, mediaFormat.channelCount);
            // For raw audio the size must be a nonzero multiple of the PCM frame size, else the
            // frame size is used; with frameSize 4, a size of 6 leaves remainder 2 and becomes 4.
            if (sampleSize == 0 || sampleSize % frameSize != 0) {
                Logger.warn("AtomParsers", "Audio sample size mismatch. stsd sample size: " + frameSize + ", stsz sample size: " + sampleSize);
                sampleSize = frameSize;
            }
        }
        // Zero means sizes vary per sample; -1 makes readNextSampleSize read each size from the
        // buffer.
        this.currentBit = sampleSize == 0 ? -1 : sampleSize;
        this.currIndex = parsableByteBuffer.readUnsignedInt();
    }

    /**
     * Weighted average of the stored values; newer values weigh more.
     */
    public static double weightedAverage(SampleBuffer sampleBuffer) {
        int last = sampleBuffer.currIndex;
        int first = sampleBuffer.currentBit;
        int span = last - first;
        // inclusionCount is the number of stored values, from the oldest index currentBit to the
        // newest currIndex.
        int inclusionCount = span + 1;
        int weight = 1;
        if (inclusionCount < 1) {
            throw new IllegalArgumentException("inclusionCount cannot be less than 1.");
        }
        if (inclusionCount > last - first + 1) {
            throw new IllegalArgumentException("inclusionCount cannot be greater than the inserted value count.");
        }
        double sum = 0.0;
        double weightSum = 0.0;
        if (1 <= inclusionCount) {
            while (true) {
                weightSum += (double) weight;
                if (weight == inclusionCount) {
                    break;
                }
                weight++;
            }
        }
        // weightSum is 1 + 2 + ... + n = n(n+1)/2, and this walk from newest to oldest gives
        // weights n down to 1; for a, b, c with c newest the result is (3c + 2b + a) / 6.
        int index = sampleBuffer.currIndex;
        int stop = index - span;
        if (stop <= index) {
            while (true) {
                sum += inclusionCount / weightSum * ((double[]) sampleBuffer.buffer)[index];
                inclusionCount--;
                if (index == stop) {
                    return sum;
                }
                index--;
            }
        }
        return sum;
    }

    @Override
    public int readNextSampleSize() {
        int fixedSize = this.currentBit;
        // With -1, each call reads the next unsigned int from the table; otherwise the fixed size
        // is returned on every call.
        return fixedSize == -1 ? ((ParsableByteBuffer) this.buffer).readUnsignedInt() : fixedSize;
    }

    @Override
    public int getFixedSampleSize() {
        return this.currentBit;
    }

    @Override
    public int getSampleCount() {
        return this.currIndex;
    }

    public int readBit() {
        // Returns the top bit of the current word, shifts it out, and reloads once all 32 bits are
        // used.
        int bit = this.currIndex >>> 31;
        this.currIndex <<= 1;
        this.currentBit++;
        if (this.currentBit == 32) {
            this.currIndex = refillWord();
        }
        return bit;
    }

    /**
     * Appends a value, keeping at most the last five values in the window.
     */
    public void addValue(double value) {
        int last = this.currIndex;
        // When five values are already held, advancing the oldest index drops the oldest one.
        if ((last - this.currentBit) + 1 == 5) {
            this.currentBit++;
        }
        double[] values = (double[]) this.buffer;
        // At the array end the window is copied to the front of an array twice as long, so its
        // indexes restart at 0.
        if (last == values.length - 1) {
            double[] grown = new double[values.length * 2];
            int first = this.currentBit;
            int span = last - first;
            System.arraycopy(values, first, grown, 0, span + 1);
            this.buffer = grown;
            this.currentBit = 0;
            this.currIndex = span;
        }
        int next = this.currIndex + 1;
        this.currIndex = next;
        // The first value moves the oldest index from -1 to 0, so the window holds exactly that
        // value.
        if (next == 0) {
            this.currentBit = next;
        }
        ((double[]) this.buffer)[next] = value;
    }

    public int refillWord() {
        ByteBuffer byteBuffer = (ByteBuffer) this.buffer;
        // With 4 bytes left, reads them big-endian and subtracts 32; callers set currentBit to 32
        // before refilling, so it returns to 0.
        if (byteBuffer.remaining() >= 4) {
            this.currentBit -= 32;
            return (byteBuffer.get() & 255) << 24 | (byteBuffer.get() & 255) << 16 | (byteBuffer.get() & 255) << 8 | (byteBuffer.get() & 255);
        }
        // With fewer than 4 bytes, they fill the top of the word with zeros below, and currentBit
        // drops 8 per byte so only real bits are read before the next refill; bytes AB CD give AB
        // CD 00 00 with 16 bits to read.
        this.currentBit -= byteBuffer.remaining() << 3;
        int word = (byteBuffer.hasRemaining() ? byteBuffer.get() & 255 : 0) << 8;
        if (byteBuffer.hasRemaining()) {
            word |= byteBuffer.get() & 255;
        }
        word <<= 8;
        if (byteBuffer.hasRemaining()) {
            word |= byteBuffer.get() & 255;
        }
        word <<= 8;
        return byteBuffer.hasRemaining() ? word | (byteBuffer.get() & 255) : word;
    }

    public int readBits(int count) {
        if (count > 32) {
            throw new IllegalArgumentException("Can not read more then 32 bit");
        }
        int result = 0;
        int bit = this.currentBit;
        // A read reaching or crossing the word end takes the 32 - bit leftover bits, shifts them
        // up, refills and reads the rest; at bit 28, count 8 takes 4 bits, refills and takes 4
        // more.
        if (bit + count > 31) {
            int high = this.currIndex >>> bit;
            int remaining = count - (32 - bit);
            result = high << remaining;
            this.currentBit = 32;
            this.currIndex = refillWord();
            count = remaining;
        }
        // Skipping count 0 matters because Java masks shift distances, so >>> 32 would return the
        // word unchanged rather than 0.
        if (count != 0) {
            result |= this.currIndex >>> (32 - count);
            this.currIndex <<= count;
            this.currentBit += count;
        }
        return result;
    }

    public SampleTableSource createSampleTable() {
        return new DefaultSampleTableSource(this.currentBit, this.currIndex, (HistoryBuffer) this.buffer);
    }

    public byte getByteAt(int x, int y) {
        // The grid is row-major: y picks the row and x the column.
        return ((byte[][]) this.buffer)[y][x];
    }

    public Line nextEntry() {
        int index = this.currIndex;
        // Returns entries in order, and null once currIndex is negative or reaches the count.
        if (index < 0 || index >= this.currentBit) {
            return null;
        }
        this.currIndex = index + 1;
        return (Line) ((ArrayList) this.buffer).get(index);
    }

    public void setByteAt(int x, int y, int value) {
        ((byte[][]) this.buffer)[y][x] = (byte) value;
    }

    public void setBoolAt(int x, int y, boolean value) {
        ((byte[][]) this.buffer)[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder windowInsets) {
        // Adds the top inset for type mask 519 to the stored base height and base top padding; a
        // base height of 56 with a top inset of 24 makes the view 80 tall.
        int inset = windowInsets.impl.getInsets(519).top;
        View target = (View) this.buffer;
        int height = this.currentBit;
        // A negative base height leaves the height alone; setLayoutParams is called again so the
        // view lays out with the new height.
        if (height >= 0) {
            target.getLayoutParams().height = height + inset;
            target.setLayoutParams(target.getLayoutParams());
        }
        target.setPadding(target.getPaddingLeft(), this.currIndex + inset, target.getPaddingRight(), target.getPaddingBottom());
        return windowInsets;
    }

    @Override
    public String toString() {
        switch (this.version) {
            case 6:
                int width = this.currentBit;
                int height = this.currIndex;
                // Each cell prints as two characters: " 0" for 0, " 1" for 1 and two spaces for
                // any other byte, with a newline after each row.
                StringBuilder builder = new StringBuilder((width * 2 * height) + 2);
                for (int row = 0; row < height; row++) {
                    byte[] rowBytes = ((byte[][]) this.buffer)[row];
                    for (int column = 0; column < width; column++) {
                        byte cell = rowBytes[column];
                        if (cell == 0) {
                            builder.append(" 0");
                        } else if (cell != 1) {
                            builder.append("  ");
                        } else {
                            builder.append(" 1");
                        }
                    }
                    builder.append('\n');
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public SampleBuffer(int currentBit, int currIndex) {
        this.version = 6;
        this.buffer = new byte[currIndex][currentBit];
        this.currentBit = currentBit;
        this.currIndex = currIndex;
    }

    /**
     * Stores a base height, negative to keep the view's own height, and a base top padding for
     * onApplyWindowInsets.
     */
    public SampleBuffer(int currentBit, int currIndex, View view) {
        this.version = 1;
        this.currentBit = currentBit;
        this.buffer = view;
        this.currIndex = currIndex;
    }

    public SampleBuffer(int currentBit, int currIndex, SparseArray sparseArray) {
        this.version = 4;
        this.currentBit = currentBit;
        this.currIndex = currIndex;
        this.buffer = sparseArray;
    }
}
