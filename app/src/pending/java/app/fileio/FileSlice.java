/*
 * Mutable record of one byte range of a file and how many of its bytes have been downloaded, with
 * value equality over all five fields.
 */
package app.fileio;

import app.common.HashCombiner;

import app.hash.BitHashCombiner;

public final class FileSlice {
    public final int id;
    public final int position;
    public final long startBytes;
    public final long endBytes;
    /**
     * The only mutable field; because equals and hashCode include it, a slice's hash changes as it
     * grows, so update it only while the slice is not a key in a hash-based collection.
     */
    public long downloaded;

    public FileSlice(int id, int position, long startBytes, long endBytes, long downloaded) {
        this.id = id;
        this.position = position;
        this.startBytes = startBytes;
        this.endBytes = endBytes;
        this.downloaded = downloaded;
    }

    public final long getEndBytes() {
        return this.endBytes;
    }

    public final int getId() {
        return this.id;
    }

    public final int getPosition() {
        return this.position;
    }

    public final long getStartBytes() {
        return this.startBytes;
    }

    public final boolean isComplete() {
        // endBytes is exclusive here: a slice from 100 to 500 is complete once downloaded reaches
        // 400.
        return this.startBytes + this.downloaded == this.endBytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileSlice)) {
            return false;
        }
        FileSlice fileSlice = (FileSlice) obj;
        if (this.id != fileSlice.id) {
            return false;
        }
        if (this.position != fileSlice.position) {
            return false;
        }
        if (this.startBytes != fileSlice.startBytes) {
            return false;
        }
        if (this.endBytes != fileSlice.endBytes) {
            return false;
        }
        return this.downloaded == fileSlice.downloaded;
    }

    @Override
    public final int hashCode() {
        // Folds id, position, startBytes, endBytes and downloaded in that order, passing 31 to
        // each combiner, matching the fields equals compares.
        int result = Integer.hashCode(this.id) * 31;
        int combined = BitHashCombiner.combine(BitHashCombiner.combine(HashCombiner.combine(this.position, result, 31), 31, this.startBytes), 31, this.endBytes);
        return Long.hashCode(this.downloaded) + combined;
    }

    @Override
    public final String toString() {
        return "FileSlice(id=" + this.id + ", position=" + this.position + ", startBytes=" + this.startBytes + ", endBytes=" + this.endBytes + ", downloaded=" + this.downloaded + ")";
    }
}
