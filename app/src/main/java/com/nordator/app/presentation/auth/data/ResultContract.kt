/*
 * Pairs an activity result code with the intent returned with it, if any.
 */
package com.nordator.app.presentation.auth.data

import android.content.Intent

data class ResultContract(
    val resultCode: Int,
    val intent: Intent?,
)
