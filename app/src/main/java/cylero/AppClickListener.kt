package cylero

import android.content.Intent
import android.content.pm.PackageManager
import app.menu.NamedIcon

/**
 * A tapped app of TourListPresenter's list (the code calls it `ProductDao`, the name of the
 * database's DAO): opens that app with the sheet's intent, or with its own start screen when the sheet
 * asks for the launcher intent, and closes the sheet.
 */
class AppClickListener(private val presenter: TourListPresenter, private val pm: PackageManager, private val intent: Intent) : (NamedIcon) -> Unit {
    override fun invoke(app: NamedIcon) {
        val packageName = app.label ?: return
        val launch = if (presenter.launchInfo?.useLauncherIntent == true) pm.getLaunchIntentForPackage(packageName) else null
        presenter.startActivity(launch ?: Intent(intent).setPackage(packageName))
        presenter.dismiss()
    }
}
