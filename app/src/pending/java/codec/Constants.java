/*
 * Holds one shared EmptySequence, made with the no-argument constructor, as EMPTY.
 */
package codec;

public abstract class Constants
{
    public static final EmptySequence EMPTY = new EmptySequence();
}
