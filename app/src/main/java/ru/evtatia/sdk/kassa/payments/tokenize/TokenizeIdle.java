/*
 * Provides a single shared idle tokenize state through the static instance.
 */
package ru.evtatia.sdk.kassa.payments.tokenize;

public final class TokenizeIdle extends TokenizeStateBase {

    public static final TokenizeIdle instance = new TokenizeIdle();
}
