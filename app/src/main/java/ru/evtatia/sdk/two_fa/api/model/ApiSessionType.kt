package ru.evtatia.sdk.two_fa.api.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * How a two-factor session confirms the user: a code by SMS, e-mail or phone call, or a push.
 */
enum class ApiSessionType {
    @JsonProperty("Sms") SMS,
    @JsonProperty("Email") EMAIL,
    @JsonProperty("PhoneCall") PHONE_CALL,
    @JsonProperty("PushApp") PUSH_APP,
    @JsonProperty("PushCode") PUSH_CODE
}
