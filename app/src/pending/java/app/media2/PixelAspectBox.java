/*
 * Box that serializes to eight bytes: a masked size word followed by two zero shorts.
 */
package app.media2;

import java.nio.ByteBuffer;

import mp4.BoxHeader;

public final class PixelAspectBox extends BaseBox {
    public PixelAspectBox(BoxHeader boxType) {
        super(boxType);
    }

    @Override
    public final void write(ByteBuffer out) {
        int result = this.size;
        // Keeps low 24 bits: 0x12345678 becomes 0x00345678.
        int packed = (result & 0x00FFFFFF);
        out.putInt(packed);
        out.putShort((short) 0);
        out.putShort((short) 0);
    }
}
