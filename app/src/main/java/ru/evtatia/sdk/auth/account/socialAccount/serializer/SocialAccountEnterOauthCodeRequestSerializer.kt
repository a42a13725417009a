package ru.evtatia.sdk.auth.account.socialAccount.serializer

import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountEnterOauthCodeRequest
import ru.evtatia.sdk.auth.net.SubtypeSerializer

/**
 * Writes a request with the fields of its concrete subtype, its type discriminator included.
 */
internal class SocialAccountEnterOauthCodeRequestSerializer : SubtypeSerializer<SocialAccountEnterOauthCodeRequest>()
