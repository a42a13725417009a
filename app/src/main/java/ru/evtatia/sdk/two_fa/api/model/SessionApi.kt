package ru.evtatia.sdk.two_fa.api.model

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.google.gson.annotations.JsonAdapter
import org.threeten.bp.LocalDateTime
import ru.evtatia.sdk.two_fa.api.SessionApiDeserializer

/**
 * A two-factor session as the service describes it: its "type" picks the subclass, and a type with
 * no fields of its own is read as [SessionApiDefaultType].
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    property = "type",
    visible = true,
    defaultImpl = SessionApiDefaultType::class
)
@JsonSubTypes(
    JsonSubTypes.Type(value = SessionEmailApi::class, name = "Email"),
    JsonSubTypes.Type(value = SessionPhoneCallApi::class, name = "PhoneCall"),
    JsonSubTypes.Type(value = SessionPushAppApi::class, name = "PushApp"),
    JsonSubTypes.Type(value = SessionPushCodeApi::class, name = "PushCode"),
)
@JsonAdapter(SessionApiDeserializer::class)
sealed class SessionApi {
    abstract val type: ApiSessionType
    abstract val validUntil: LocalDateTime
    abstract val nextAvailableFrom: LocalDateTime
}
