package actions

import android.content.Intent
import androidx.fragment.app.Fragment
import app.menu.NamedIcon
import app.solbera.ChipClickListener
import listeners.AppSelectionListener

/**
 * MapAppsSheet's app list listener: the tapped app gets the sheet's geo intent through
 * ChipClickListener's case 22, which reads this as its callback (`intent`, `sheet`).
 */
class OpenAppListener(val kind: Int, val intent: Intent, val sheet: Fragment) : AppSelectionListener {
    override fun onAppSelected(app: NamedIcon) {
        ChipClickListener(22, this, app).onClick(sheet.requireView())
    }
}
