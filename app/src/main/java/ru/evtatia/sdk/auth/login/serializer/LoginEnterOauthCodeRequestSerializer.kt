package ru.evtatia.sdk.auth.login.serializer

import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeRequest
import ru.evtatia.sdk.auth.net.SubtypeSerializer

/**
 * Writes a request with the fields of its concrete subtype, its type discriminator included.
 */
internal class LoginEnterOauthCodeRequestSerializer : SubtypeSerializer<LoginEnterOauthCodeRequest>()
