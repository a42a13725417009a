package ru.evtatia.sdk.two_fa.api

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Type
import ru.evtatia.sdk.two_fa.api.model.ApiSessionType
import ru.evtatia.sdk.two_fa.api.model.SessionApi

/**
 * Reads a [SessionApi] on the SDK's Gson the way its annotations describe it: "type" names the
 * subclass (@JsonSubTypes, else the default one), enum values go by their @JsonProperty names.
 */
internal class SessionApiDeserializer : JsonDeserializer<SessionApi> {

    private val subTypes = SessionApi::class.java.getAnnotation(JsonSubTypes::class.java)!!.value.associate { it.name to it.value.java }
    private val defaultType = SessionApi::class.java.getAnnotation(JsonTypeInfo::class.java)!!.defaultImpl.java

    private val gson = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, JsonDeserializer { json, _, _ -> LocalDateTime.parse(json.asString) })
        .registerTypeAdapter(ApiSessionType::class.java, JsonDeserializer { json, _, _ ->
            ApiSessionType.entries.first { StartSessionRequest(it).type == json.asString }
        })
        .create()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SessionApi =
        gson.fromJson(json, subTypes[json.asJsonObject["type"].asString] ?: defaultType) as SessionApi
}
