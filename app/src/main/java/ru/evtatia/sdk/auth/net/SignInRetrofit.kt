package ru.evtatia.sdk.auth.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import okhttp3.OkHttpClient
import org.threeten.bp.OffsetDateTime
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Gson for the sign-in service: its own deserializers come in through the models' @JsonAdapter
 * annotations; dates travel as ISO-8601 date-times with an offset.
 */
internal fun createSignInGson(): Gson = GsonBuilder()
    .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeAdapter().nullSafe())
    .create()

/**
 * Retrofit for the sign-in service at [baseUrl], over the client from [createHttpClient].
 */
internal fun createSignInRetrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(client)
    .addConverterFactory(GsonConverterFactory.create(createSignInGson()))
    .build()

private class OffsetDateTimeAdapter : TypeAdapter<OffsetDateTime>() {
    override fun write(out: JsonWriter, value: OffsetDateTime) {
        out.value(value.toString())
    }

    override fun read(reader: JsonReader): OffsetDateTime = OffsetDateTime.parse(reader.nextString())
}
