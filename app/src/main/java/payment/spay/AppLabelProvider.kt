package payment.spay

import android.content.Context
import android.content.pm.PackageManager

internal class AppLabelProvider(
  val context: Context
) {

  fun getAppLabel(
    packageName: String
  ): String? {
    // Only an unknown package returns null; any other exception reaches the caller.
    return try {
      val packageManager = context.packageManager

      // Look up the application info together with its meta-data
      val applicationInfo = packageManager.getApplicationInfo(
        packageName,
        PackageManager.GET_META_DATA
      )

      // Retrieve the application label
      packageManager.getApplicationLabel(applicationInfo) as String
    } catch (e: PackageManager.NameNotFoundException) {
      null // Package not found
    }
  }
}
