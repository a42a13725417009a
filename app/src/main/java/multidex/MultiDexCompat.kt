package multidex

import android.app.Application
import androidx.multidex.MultiDex
import java.io.File

/** The Application's MultiDex step, handed on to androidx's MultiDex. */
object MultiDexCompat {
    /** A VM of version 2.1 or later (ART) loads every dex file of the app itself. */
    val vmSupportsMultidex: Boolean = System.getProperty("java.vm.version")
        ?.let { Regex("(\\d+)\\.(\\d+)").find(it) }
        ?.destructured?.let { (major, minor) -> major.toInt() > 2 || (major.toInt() == 2 && minor.toInt() >= 1) }
        ?: false

    /** MultiDex finds the app's source and data folders itself. */
    fun doInstallation(application: Application, sourceDir: File, dataDir: File) {
        MultiDex.install(application)
    }
}
