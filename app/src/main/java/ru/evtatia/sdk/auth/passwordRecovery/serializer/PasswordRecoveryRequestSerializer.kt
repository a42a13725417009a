package ru.evtatia.sdk.auth.passwordRecovery.serializer

import ru.evtatia.sdk.auth.net.SubtypeSerializer
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryRequest

/**
 * Writes a request with the fields of its concrete subtype, its type discriminator included.
 */
internal class PasswordRecoveryRequestSerializer : SubtypeSerializer<PasswordRecoveryRequest>()
