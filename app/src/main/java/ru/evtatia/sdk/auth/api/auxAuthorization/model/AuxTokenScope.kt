package ru.evtatia.sdk.auth.api.auxAuthorization.model

/** A scope that an auxiliary token is asked for, by its id at the sign-in service. */
data class AuxTokenScope(val id: String)
