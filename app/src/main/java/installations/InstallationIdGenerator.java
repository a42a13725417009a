package installations;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Generates installation IDs (FIDs) from random UUIDs. The 16 UUID bytes are written to a
 * 17-byte buffer, the first byte is copied to the 17-th position, and the upper 4 bits of the
 * first byte are replaced by the FID header. The buffer is then encoded using URL safe Base64
 * without padding and cut to 22 characters.
 */
public final class InstallationIdGenerator {
  // Upper 4 bits set to 0111; forms the FID header.
  public static final byte FID_HEADER_MASK = Byte.parseByte("01110000", 2);

  // Keeps the lower 4 bits of the first byte.
  public static final byte FID_MASK = Byte.parseByte("00001111", 2);

  // Generates a new FID using random values from UUID.
  public static String generateFid() {
    UUID uuid = UUID.randomUUID();

    // Create a byte array buffer with length 17. Place all bits from the UUID in the first
    // 16 bytes.
    ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
    // Most significant half first, so byte 0 is the top byte of the UUID.
    buffer.putLong(uuid.getMostSignificantBits());
    buffer.putLong(uuid.getLeastSignificantBits());

    // Get the byte array from the buffer.
    byte[] fidByteArray = buffer.array();

    // Copy the first byte to the 17-th byte, then put the FID header into its upper 4 bits.
    fidByteArray[0] = (byte) (((fidByteArray[16] = fidByteArray[0]) & FID_MASK) | FID_HEADER_MASK);

    // Encode all 17 bytes using URL safe Base64 without padding and keep the first 22
    // characters. This will produce the final FID.
    String encoded = new String(Base64.encode(fidByteArray, 11), Charset.defaultCharset());
    return encoded.substring(0, 22);
  }
}
