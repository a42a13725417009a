package ru.evtatia.sdk.auth.openSbol.prefs

/** Whether the Sber Online consent dialog is skipped next time. */
interface OpenSbolPrefs {
    var shouldSkipDialog: Boolean

    fun reset()
}
