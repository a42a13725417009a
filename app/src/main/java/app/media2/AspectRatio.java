/*
 * Immutable pair of horizontal and vertical spacing values compared by value, usable as a map key.
 */
package app.media2;

public final class AspectRatio {
    public final int hSpacing;
    public final int vSpacing;

    public AspectRatio(int hSpacing, int vSpacing) {
        this.hSpacing = hSpacing;
        this.vSpacing = vSpacing;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so only AspectRatio instances can compare equal.
        if (AspectRatio.class != obj.getClass()) {
            return false;
        }
        AspectRatio aspectRatio = (AspectRatio) obj;
        if (this.vSpacing != aspectRatio.vSpacing) {
            return false;
        }
        if (this.hSpacing != aspectRatio.hSpacing) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For hSpacing 4 and vSpacing 3: (3 + 31) * 31 + 4 = 1058.
        return ((this.vSpacing + 31) * 31) + this.hSpacing;
    }
}
