package ru.evtatia.sdk.two_fa.api

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.fasterxml.jackson.databind.module.SimpleModule
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Type
import ru.evtatia.sdk.two_fa.api.model.SessionApi

/**
 * The SDK's Gson hands a [SessionApi] to Jackson, which reads it as its annotations describe it
 * ("type" picks the subclass, enum values go by their @JsonProperty names).
 */
internal class SessionApiDeserializer : JsonDeserializer<SessionApi> {

    private val mapper = ObjectMapper()
        .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        .registerModule(SimpleModule().addDeserializer(LocalDateTime::class.java, object : StdDeserializer<LocalDateTime>(LocalDateTime::class.java) {
            override fun deserialize(p: JsonParser, ctxt: DeserializationContext): LocalDateTime = LocalDateTime.parse(p.text)
        }))

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SessionApi =
        mapper.readValue(json.toString(), SessionApi::class.java)
}
