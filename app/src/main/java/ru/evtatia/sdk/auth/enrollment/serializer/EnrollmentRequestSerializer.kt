package ru.evtatia.sdk.auth.enrollment.serializer

import ru.evtatia.sdk.auth.enrollment.method.EnrollmentRequest
import ru.evtatia.sdk.auth.net.SubtypeSerializer

/**
 * Writes a request with the fields of its concrete subtype, its type discriminator included.
 */
internal class EnrollmentRequestSerializer : SubtypeSerializer<EnrollmentRequest>()
