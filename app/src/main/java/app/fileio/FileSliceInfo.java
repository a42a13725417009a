/*
 * Immutable value pairing a slice count with a byte size per slice, compared by both fields.
 */
package app.fileio;

public final class FileSliceInfo {

    public final long bytesPerFileSlice;
    public final int slicingCount;

    /**
     * Takes the count first and the byte size second, the reverse of field declaration order.
     */
    public FileSliceInfo(int slicingCount, long bytesPerFileSlice) {
        this.slicingCount = slicingCount;
        this.bytesPerFileSlice = bytesPerFileSlice;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileSliceInfo)) {
            return false;
        }
        FileSliceInfo fileSliceInfo = (FileSliceInfo) obj;
        if (this.slicingCount != fileSliceInfo.slicingCount) {
            return false;
        }
        return this.bytesPerFileSlice == fileSliceInfo.bytesPerFileSlice;
    }

    @Override
    public final int hashCode() {
        // Count times 31 plus the long folded by XOR of its high and low halves; count 4 and 1024
        // bytes give 124 + 1024 = 1148.
        int hash = this.slicingCount * 31;
        long bytes = this.bytesPerFileSlice;
        return hash + ((int) (bytes ^ (bytes >>> 32)));
    }

    @Override
    public final String toString() {
        return "FileSliceInfo(slicingCount=" + this.slicingCount + ", bytesPerFileSlice=" + this.bytesPerFileSlice + ")";
    }
}
