/*
 * Sealed base for process errors; Gson deserializes every ProcessError through
 * ProcessErrorDeserializer instead of its default reflection.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(ProcessErrorDeserializer::class)
sealed class ProcessError : Parcelable
