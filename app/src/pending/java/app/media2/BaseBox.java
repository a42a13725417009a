/*
 * Box subtype adding a mutable int size that subclasses serialize.
 */
package app.media2;

import mp4.BoxHeader;

public abstract class BaseBox extends Box {
    public int size;
    public BaseBox(BoxHeader boxType) {
        super(boxType);
    }
}
