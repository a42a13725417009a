package com.nordator.app.start

import android.app.Application
import java.io.File
import java.util.Properties
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.pluginapi.config.GlobalConfigProvider

/**
 * The start's runner: Robolectric as it is, but while the Application class that the manifest names
 * is not in the build yet, a plain android.app.Application stands in for it in the run (and the run
 * says so), so that the launcher and the other steps still show how far the app gets.
 */
class StartRunner(testClass: Class<*>) : RobolectricTestRunner(
    testClass,
    defaultInjector().bind(GlobalConfigProvider::class.java, GlobalConfigProvider { globalConfig() }).build(),
) {
    private companion object {
        fun globalConfig(): Config {
            val name = manifestApplication() ?: return Config.Builder().build()
            return try {
                Class.forName(name, false, StartRunner::class.java.classLoader)
                Config.Builder().build()
            } catch (e: ClassNotFoundException) {
                println("application: $name is not in the build yet; a plain android.app.Application stands in for it")
                Config.Builder().setApplication(Application::class.java).build()
            }
        }

        fun manifestApplication(): String? {
            val props = Properties()
            StartRunner::class.java.classLoader.getResourceAsStream("com/android/tools/test_config.properties")
                ?.use { props.load(it) }
            val manifest = File(props.getProperty("android_merged_manifest") ?: return null).readText()
            val application = Regex("<application\\b[^>]*>").find(manifest)?.value ?: return null
            return Regex("android:name=\"([^\"]+)\"").find(application)?.groupValues?.get(1)
        }
    }
}
