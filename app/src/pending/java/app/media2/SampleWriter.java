/*
 * Accumulates sample buffers for one track and writes them to the channel as chunks, building
 * tables of each chunk's file offset, each sample's byte size and a run-length list of samples per
 * chunk. Callers queue buffers in pendingBuffers and call flush to emit them; getPixelAspectRatio
 * reads spacing from the first stored box.
 */
package app.media2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;

import helpers.HashCombiner;
import util.IntList;

public final class SampleWriter {
    public final MediaChannel channel;
    public final int trackId;
    public final int trackType;
    public final int version;
    public final int flags;
    public final Timeline timeline;
    public final ArrayList pendingBuffers = new ArrayList<>();
    public final ArrayList chunkEntries = new ArrayList<>();
    /**
     * Sample count of the previous flushed chunk; -1 until the first flush.
     */
    public int lastChunkSize = -1;

    /**
     * Number of chunks flushed so far.
     */
    public int chunkCount = 0;
    public final ArrayList boxes = new ArrayList<>();

    public final ArrayList sampleSizes;
    // 存放各个可播放块在文件中的偏移量

    public final HintPosition chunkOffsetTable;

    public final IntList sampleSizeBox;
    public final IntList chunkBox;
    public final ArrayList syncSamples;
    public long baseTime;
    public long lastSampleTime;
    public long duration;
    public int timescale;
    public int sampleCountInChunk;
    public int bufferedCount;
    public long bytesWritten;
    public long totalSize;
    public int lastSyncIndex;
    public final boolean enabled;
    public boolean closed;
    public ArrayList cachedSamples;

    public SampleWriter(MediaChannel channel, int trackId) {
        this.trackId = trackId;

        this.version = 1;
        this.flags = 1;
        sampleSizes = new ArrayList();
        HintPosition hintPosition = new HintPosition(0);
        // Offset table starts with room for 128 chunks and grows by 128 in flush.
        hintPosition.offsets = new long[128];
        chunkOffsetTable = hintPosition;

        this.sampleSizeBox = new IntList((byte) 0, 11);
        this.chunkBox = new IntList((byte) 0, 11);
        this.syncSamples = new ArrayList();

        this.baseTime = 0L;
        this.lastSampleTime = -1L;
        this.sampleCountInChunk = 0;
        this.bufferedCount = 0;
        this.totalSize = 0L;
        this.enabled = true;
        this.lastSyncIndex = -1;
        this.channel = channel;
        this.timeline = new Timeline();
        this.trackType = 1;
    }

    public final void flush(int chunkDuration) {
        try {
            // Empty flush is a no-op: no offset recorded, no chunk counted.
            if (pendingBuffers.size() == 0) return;
            // Offset is captured before writing, so it marks where this chunk's first sample
            // begins.
            long offset = channel.buffer.position();

                HintPosition chunkOffsetTable = this.chunkOffsetTable;
                int count = chunkOffsetTable.count;
                // Full table: copy into an array 128 longer, e.g. 128 to 256 slots.
                if (count >= chunkOffsetTable.offsets.length) {
                    long[] newArray = new long[chunkOffsetTable.offsets.length + 128];
                    System.arraycopy(chunkOffsetTable.offsets, 0, newArray, 0, chunkOffsetTable.offsets.length);
                    chunkOffsetTable.offsets = newArray;
                }
                chunkOffsetTable.offsets[chunkOffsetTable.count++] = offset;

            for (ByteBuffer buffer : (ArrayList<ByteBuffer>) pendingBuffers) {
                // Read before the write, since a write that consumes the buffer would leave
                // remaining at zero.
                int remaining = buffer.remaining();
                sampleSizeBox.add(remaining);

                this.channel.buffer.write(buffer);
            }
            // Entries are added only when the per-chunk count changes: flushing 5, 5, then 3
            // samples yields entries for chunk 1 (5 samples) and chunk 3 (3 samples).
            if (lastChunkSize == -1 || lastChunkSize != pendingBuffers.size()) {
                // chunkCount + 1 is the 1-based number of the chunk being flushed.
                chunkEntries.add(new ChunkEntry(pendingBuffers.size(), chunkDuration, this.chunkCount + 1));
            }
            lastChunkSize = pendingBuffers.size();
            chunkCount++;
            bytesWritten = 0L;
            pendingBuffers.clear();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked I/O errors without declaring them on the method
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final AspectRatio getPixelAspectRatio() {
        short hSpacing = 0;
        short vSpacing = 0;
        // Without an AspectRatioBox first, the result is 0 by 0; an empty boxes list throws
        // IndexOutOfBoundsException here.
        if (this.boxes.get(0) instanceof AspectRatioBox) {
            AspectRatioBox aspectRatioBox = (AspectRatioBox) this.boxes.get(0);
            String[] types = {"pasp"};
            LinkedList<BoxType> result = new LinkedList<>();
            LinkedList<String> typeStrings = new LinkedList<>();
            typeStrings.add(types[0]);
            Box.collectChildren(aspectRatioBox, typeStrings, result);
            BoxType[] arr = result.toArray(new BoxType[0]);
            HashCombiner.hash(arr.length > 0 ? arr[0] : null);
            hSpacing = aspectRatioBox.hSpacing;
            vSpacing = aspectRatioBox.vSpacing;
        }
        return new AspectRatio(hSpacing, vSpacing);
    }
}
