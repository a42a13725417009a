package ru.evtatia.sdk.auth.model

import kotlinx.parcelize.Parcelize

@Parcelize
data object ErrorContactTechnicalSupport : ProcessError()
