/*
 * Holds one shared UTF-8 charset constant, taken from Kotlin's Charsets.
 */
package ru.evtatia.sdk.kassa.payments.secure;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public abstract class SecureDefaults {
    public static final Charset utf8Charset = Charsets.UTF_8;
}
