/*
 * Shows a bottom sheet that lists the apps able to handle either an email intent or a map intent.
 * newInstance packs the mode, launcher flag and coordinates into arguments. onCreateDialog turns
 * those arguments into an AppLaunchInfo, inflates the list layout, binds the title and subtitle,
 * and fills a recycler view with one NamedIcon per resolving activity. Taps go to the
 * AppClickListener, which is built with the package manager and the intent.
 */
package cylero

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.TourListBinding
import cylero.AppClickListener as ProductDao
import app.menu.NamedIcon
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nordator.app.R
import app.presentation.product.ProductBottomSheet
import com.nordator.app.presentation.tour.code.AppsAdapter

class TourListPresenter : ProductBottomSheet() {

    private lateinit var binding: TourListBinding
    /**
     * Null when the mode is unknown, which leaves the title, subtitle and app list unset.
     */
    var launchInfo: AppLaunchInfo? = null

    override fun getScreenTag() = "OpenAppDialog"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // A missing mode key reads as 0 and so counts as MODE_EMAIL; only a null arguments bundle
        // or a value other than 0 or 1 gives null.
        launchInfo = when (arguments?.getInt("mode")) {
            MODE_EMAIL -> {
                val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@mail.example", null))
                // The default of true applies only when arguments is null, because a missing key
                // reads as false.
                val useLauncherIntent = arguments?.getBoolean("useLauncherIntent") ?: true
                AppLaunchInfo(intent, useLauncherIntent, R.string.open_app_email_title, R.string.open_app_email_subtitle)
            }
            MODE_LOCATION -> {
                val lat = arguments?.getDouble("lat")
                val lon = arguments?.getDouble("lon")
                // Latitude comes first in the URI, while newInstance takes lon before lat. For
                // example, lat 59.4 and lon 24.7 give geo:59.4,24.7, and missing values read as
                // 0.0.
                val uri = Uri.parse("geo:$lat,$lon")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                val useLauncherIntent = arguments?.getBoolean("useLauncherIntent") ?: true
                AppLaunchInfo(intent, useLauncherIntent, R.string.open_app_map_title, R.string.open_app_map_subtitle)
            }
            else -> null
        }

        val binding = DataBindingUtil.inflate<TourListBinding>(
            LayoutInflater.from(context), R.layout.tour_list, null, false
        )

        this.binding = binding
        setupContent(dialog, binding.root)

        behavior?.setPeekHeight(binding.root.measuredHeight)

        binding.presenter = this
        launchInfo?.let { binding.title = getString(it.titleRes) }
        launchInfo?.let { binding.subtitle = getString(it.subtitleRes) }

        try {
            val list = mutableListOf<NamedIcon>()
            val act = activity
            if (act != null) {
                val intent = launchInfo?.intent
                if (intent != null) {
                    val pm = act.packageManager
                    // With flags 0 the query is not limited to default-category activities; an
                    // empty result leaves the recycler view without an adapter.
                    val resolveInfo = pm.queryIntentActivities(intent, 0)

                    if (resolveInfo.isNotEmpty()) {
                        // Every app that can handle the intent is listed, except Zoom
                        for (i in resolveInfo) {
                            val appInfo = i.activityInfo
                            val icon =
                                if ((appInfo.packageName == "us.zoom.videomeetings" || appInfo.packageName == "us.zoom.videomeetings")) null else i.activityInfo.packageName
                            // An excluded package yields a null icon and is skipped; the label and
                            // icon of each kept entry are loaded through the package manager.
                            icon?.let { NamedIcon(i.loadLabel(pm).toString(), i.loadIcon(pm), it)?.run { list.add(this) } }
                        }

                        val view = binding.recyclerView
                        view.setLayoutManager(LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false))
                        val appClickListener = ProductDao(this, pm, intent)
                        val adapter = AppsAdapter()
                        adapter.repos = ArrayList(list)
                        adapter.clickListener = appClickListener
                        view.setAdapter(adapter)

                    }
                }

            }
        } catch (e: ActivityNotFoundException) {
            // If the listing step throws this, the toast is the only feedback, and the dialog is
            // still returned.
            activity?.let { Toast.makeText(it, R.string.error_intent_unhandle, Toast.LENGTH_SHORT).show() }
        }

        return dialog
    }

    companion object {
        /**
         * These constants are private, so outside callers pass the raw value 0 or 1 to
         * newInstance.
         */
        private const val MODE_EMAIL = 0
        private const val MODE_LOCATION = 1

        @JvmStatic
        fun newInstance(mode: Int, useLauncherIntent: Boolean, lon: Double, lat: Double): TourListPresenter {
            // These keys must match the ones read in onCreateDialog.
            val args = Bundle().apply {
                putInt("mode", mode)
                putBoolean("useLauncherIntent", useLauncherIntent)
                putDouble("lon", lon)
                putDouble("lat", lat)
            }
            return TourListPresenter().apply { arguments = args }
        }
    }
}
