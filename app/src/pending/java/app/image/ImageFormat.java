/*
 * Maps three image formats to their filename suffix lists and the matching Android
 * Bitmap.CompressFormat, and JPEG is given both jpeg and jpg. Each constant stores both values at
 * construction and exposes them through getters. getEntries returns one entries object that is
 * built once from values().
 */
package app.image;

import android.graphics.Bitmap;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ImageFormat {
    PNG(R7.b_2.u("png"), Bitmap.CompressFormat.PNG),
    WEBP(R7.b_2.u("webp"), Bitmap.CompressFormat.WEBP),
    JPEG(Ph.b_2.L(new String[]{"jpeg", "jpg"}), Bitmap.CompressFormat.JPEG);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.a(values());
    public static final ImageFormatCompanion Companion = new ImageFormatCompanion();
    private final Bitmap.CompressFormat compressFormat;
    private final List<String> suffixes;

    ImageFormat(List<String> list, Bitmap.CompressFormat compressFormat) {
        this.suffixes = list;
        this.compressFormat = compressFormat;
    }

    public static EnumEntries<ImageFormat> getEntries() {
        return $ENTRIES;
    }

    public final Bitmap.CompressFormat getCompressFormat() {
        return this.compressFormat;
    }

    public final List<String> getSuffixes() {
        return this.suffixes;
    }
}
