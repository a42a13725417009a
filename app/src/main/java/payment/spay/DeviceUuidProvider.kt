/*
 * Returns a stable identifier string. It reads the stored value, and on first use it generates a
 * random UUID and stores it, so later calls return the same string.
 */
package payment.spay

import java.util.UUID

class DeviceUuidProvider(
    private val storage: SharedPreferencesStore,
) {
    fun getOrCreateUuid(): String {
        val existingUuid = storage.get(KEY_UUID, INVALID_UUID) as String

        // The "-1" default comes back only when nothing has been stored under the key yet.
        return if (existingUuid == INVALID_UUID) {
            val newUuid = UUID.randomUUID().toString()
            storage.put(KEY_UUID, newUuid)
            newUuid
        } else {
            existingUuid
        }
    }

    companion object {
        private const val KEY_UUID = "SPAY_KEY_UUID"
        private const val INVALID_UUID = "-1"
    }
}
