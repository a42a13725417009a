package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's feature flags, under the name the code reaches them by: Firebase Remote Config's values. */
class ViewModelFactory private constructor() {

    fun isEnabled(key: String): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)

    companion object {
        private val instance = ViewModelFactory()

        @JvmStatic
        fun getInstance() = instance
    }
}
