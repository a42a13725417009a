package ru.evtatia.sdk.auth

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.OffsetDateTime

private val sdkGson: Gson by lazy {
    GsonBuilder()
        .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeAdapter().nullSafe())
        .create()
}

/**
 * The SDK's Gson: its own deserializers come in through the models' @JsonAdapter annotations;
 * dates travel as ISO-8601 date-times with an offset.
 */
fun getGson(): Gson = sdkGson

private class OffsetDateTimeAdapter : TypeAdapter<OffsetDateTime>() {
    override fun write(out: JsonWriter, value: OffsetDateTime) {
        out.value(value.toString())
    }

    override fun read(reader: JsonReader): OffsetDateTime = OffsetDateTime.parse(reader.nextString())
}
