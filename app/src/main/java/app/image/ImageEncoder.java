/*
 * Declares an empty abstract base type for image encoders to extend.
 */
package app.image;

public abstract class ImageEncoder {
}
