package cylero

import android.content.Intent

/** What the "open app" sheet offers: the [intent] the listed apps handle, whether a tap opens the app's own start screen, and the sheet's texts. */
class AppLaunchInfo(val intent: Intent, val useLauncherIntent: Boolean, val titleRes: Int, val subtitleRes: Int)
