/*
 * Event carrying an int variant index, compared and hashed by value.
 */
package app.generation.state;

public final class SelectGeoVariant extends UiEvent {

    public final int variantIndex;



    /**
     * No range check is made, so negative or out-of-range indexes are stored as given.
     */
    public SelectGeoVariant(int variantIndex) {
        this.variantIndex = variantIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectGeoVariant)) {
            return false;
        }
        return this.variantIndex == ((SelectGeoVariant) obj).variantIndex;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so index 3 hashes to 3.
        return Integer.hashCode(this.variantIndex);
    }

    public final String toString() {
        return "SelectGeoVariant(variantIndex=" + this.variantIndex + ")";
    }
}
