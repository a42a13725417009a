/*
 * Offers the apps that can open a map point. The latitude and longitude arguments become a geo:
 * view intent, and every activity that resolves it, bar one package, becomes a labelled icon row.
 * The rows and the action button hand that intent and this sheet on to OpenAppListener and
 * ClickDispatcher. The title says whether GPS is off, whether the location search applies, or asks
 * the user to pick an app.
 */
package app.bottomsheet2

import actions.OpenAppListener
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.menu.NamedIcon
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nordator.app.R
import com.nordator.app.presentation.newfeed.adapters.ApplicationsAdapter
import core.isLocationAvailable
import app.databinding.ItemActionBinding as DestinationBottomsheetBinding
import location.MapAppsSheetListener
import payment.spay.ClickDispatcher
import ru.evtatia.sdk.gui.widgetV2.dialog.behavior

class MapAppsSheet : BottomSheetDialogFragment() {
	lateinit var binding: DestinationBottomsheetBinding
	lateinit var listener: MapAppsSheetListener
	lateinit var manager: LocationManager

	/** Made again by its fragment manager (a rotation), it has no listener (only the map that opens it sets one), so its
	 * ride button threw: it closes. */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (savedInstanceState != null) dismiss()
	}


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
							  savedInstanceState: Bundle?
	): View {
		// Set before the title is chosen, because that choice asks it whether the GPS provider is
		// enabled.
		manager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
		binding = DestinationBottomsheetBinding.inflate(LayoutInflater.from(context), (null), false)
		binding.sheetHolder = this
		binding.run {
			// The checks run in order, so GPS off wins; with GPS on, location available and
			// fromCurrentLocation true, isSearchLocation is false and the second message shows.
			titleView.text = if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				getString(R.string.gps_not_on)
			} else if (!isSearchLocation()) {
				getString(R.string.yandex_taxi_not_found)
			} else {
				getString(R.string.select_maps_app_to_open_location)
			}
			actionButton.setOnClickListener(ClickDispatcher(this@MapAppsSheet, 21))
		}
		behavior.state = BottomSheetBehavior.STATE_EXPANDED
		// Bundle.getDouble gives 0.0 for a missing key; lat 55.5 and lon 37.6 format to
		// geo:55.5,37.6.
		val latitude = arguments?.getDouble("lat")
		val longitude = arguments?.getDouble("lon")
		val uri = Uri.parse(String.format("geo:%s,%s", latitude, longitude))
		val intent = Intent(Intent.ACTION_VIEW, uri)
		val apps = ArrayList<NamedIcon>()
		val packageManager = requireActivity().packageManager
		// From API 33 the flags go through ResolveInfoFlags; older releases take the int flags.
		val resolved = if (Build.VERSION.SDK_INT < 33) {
			packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
		} else {
			packageManager.queryIntentActivities(
				intent,
				PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong())
			)
		}
		if (!resolved.isEmpty()) {
			for (info in resolved) {
				// This package is dropped from the rows even when it can handle the intent.
				if (info.activityInfo.packageName != "us.zoom.videomeetings") {
					val packageName = info.activityInfo.packageName
					val label = info.loadLabel(packageManager).toString()
					val icon = info.loadIcon(packageManager)
					apps.add(NamedIcon(label, icon, packageName))
				}
			}
		}
		val openApp = OpenAppListener(16, intent, this)
		val adapter = ApplicationsAdapter()
		adapter.repos = apps
		adapter.listener = openApp
		binding.itemList.adapter = adapter
		return binding.root
	}

	/**
	 * A missing fromCurrentLocation argument counts as not true, so in that case location
	 * availability alone decides.
	 */
	fun isSearchLocation(): Boolean {
		return requireContext().isLocationAvailable && arguments?.getBoolean("fromCurrentLocation") != true
	}

}
