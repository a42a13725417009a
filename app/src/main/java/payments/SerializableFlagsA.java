/*
 * Marker interface with no members; implementing it only makes a class Serializable.
 */
package payments;

import java.io.Serializable;

public interface SerializableFlagsA extends Serializable {
}
