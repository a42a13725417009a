/*
 * Turns the callback-based SPay SDK readiness check into a suspend call that returns true only
 * when the SDK reports Ready.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import android.content.Context
import kotlin.coroutines.suspendCoroutine
import spay.sdk.SPaySdkApp

internal class CheckSdkReadyLambda(private val context: Context) {
    suspend operator fun invoke(): Boolean = suspendCoroutine { continuation ->
        SPaySdkApp.getInstance().isReadyForSPaySdk(context, SdkReadyCallback(continuation))
    }
}
