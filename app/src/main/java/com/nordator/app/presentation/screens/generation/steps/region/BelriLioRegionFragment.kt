/*
 * Region step of the tour-generation flow. It reports whether location permission and GPS are both
 * available to the shared view model as FlagPermissionAndGps. That flag is recomputed at startup,
 * after the settings dialog returns and on every provider-change broadcast, and set true directly
 * when the settings check succeeds. The fragment stores itself on the view model, and handleAction
 * and retryLocationLookup accept requests from outside. A provider receiver is registered while
 * the view is built and unregistered when it is destroyed. Back press finishes the whole activity.
 */
package com.nordator.app.presentation.screens.generation.steps.region

import analytics.AnalyticsTracker
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import broadcast.ProviderStateReceiver
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.nordator.app.R
import app.event.coroutines.checkPermission
import app.event.coroutines.makeWindowTransparent
import com.nordator.app.presentation.screens.main.aigeneration.TMPTheme as ManropeTheme
import kotlinx.coroutines.delay
import app.integrations.LocationSettingsHelper
import app.integrations.LocationSettingsProvider
import app.integrations.ResolutionListener
import model.RegionUiState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import receivers.ProviderStateRegistration
import app.belrilio.region.RegionAction
import app.generation.state.FlagPermissionAndGps
import app.generation.state.OnDemandMapViewModel
import app.generation.state.RegionScreenStart

class BelriLioRegionFragment : Fragment() {
    /**
     * Injected as the interface but cast to LocationSettingsHelper in requestLocationSettings, so
     * that cast fails if a different implementation is bound.
     */
    private val settingsHelper: LocationSettingsProvider by inject()
    /**
     * Kept so that onDestroyView can unregister with the same context and receiver. It stays null
     * until onCreateView registers them.
     */
    var providerReceiver: ProviderStateRegistration? = null
    /**
     * Assigned in onCreateView. Each permission/GPS check reads it, so any check made before that
     * throws.
     */
    lateinit var manager: LocationManager
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Null until onCreateView. requestLocationSettings dereferences it with !!, while
     * permissionLauncher is only used through a safe call.
     */
    var settingsLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    val viewModel: OnDemandMapViewModel by activityViewModel()
    /**
     * Enabled from the start and attached with viewLifecycleOwner, so it is active only while the
     * view exists. It closes the activity instead of popping the back stack.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With EXTRA_DATA present, the chain is region → params → result, because the params
        // fragment forwards the same arguments. The rest of this setup still runs.
        arguments?.let { args ->
            if (args.getString("EXTRA_DATA") != null) {
                findNavController().navigate(R.id.action_to_generation_params, args, null)
            }
        }

        getActivity()?.makeWindowTransparent()

        // "location" is the location service name. The cast fails if the fragment has no activity.
        manager =
            getActivity()?.getSystemService("location") as LocationManager

        viewModel.regionFragment = this

        // Example: permissions granted but GPS off gives false. Both permissions granted and GPS
        // on gives true.
        val hasPermission = hasLocationPermission() && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        viewModel.handleIntent(FlagPermissionAndGps(hasPermission))

        // The settings check runs only if every requested permission was granted. Any denial
        // leaves the flag untouched.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (permissions.values.all { it }) {
                requestLocationSettings()
            }
        }

        // The result code is ignored. The real state is re-read whether the user accepted or
        // dismissed the dialog.
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            viewModel.handleIntent(
                FlagPermissionAndGps(hasLocationPermission() && manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            )
        }

        val context = requireContext()

        val registerAction = ProviderStateRegistration(context) {
            viewModel.handleIntent(
                FlagPermissionAndGps(hasLocationPermission() && manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            )
        }

        // Listens for PROVIDERS_CHANGED_ACTION plus the extra action string. RECEIVER_NOT_EXPORTED
        // stops other apps from sending to it.
        ContextCompat.registerReceiver(
            context, registerAction.receiver as ProviderStateReceiver, IntentFilter(
                LocationManager.PROVIDERS_CHANGED_ACTION
            ).apply {
                addAction("android.intent.action.PROVIDER_CHANGED")
            }, ContextCompat.RECEIVER_NOT_EXPORTED
        )

        providerReceiver = registerAction

        AnalyticsTracker.trackScreen(this, "tour_region_screen", null)

        val context2 = requireContext()

        return ComposeView(context2).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ManropeTheme { RegionRoute(viewModel) }
            }
        }
    }

    override fun onDestroyView() {
        providerReceiver?.let {
            // Unregisters on the same context it was registered with.
            val context = it.context as Context
            val receiver = it.receiver as ProviderStateReceiver

            context.unregisterReceiver(receiver)
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Sent on every start, including returns from the background.
        viewModel.handleIntent(RegionScreenStart)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    // Waits until the map state has a point, then runs the lookup for the given mode.
    suspend fun retryLocationLookup(mode: Int) {
        // The cast fails if mapStateOut holds any other state type.
        val state = viewModel.mapStateOut.value as RegionUiState
        val point = state.point
        if (point != null) {
            // Mode 0 taps only when no lookup is pending. Mode 1 adds the point only when there
            // are no markers. Any other mode returns without action once a point exists.
            when (mode) {
                0 -> {
                    if (state.pendingLookup == null) {
                        viewModel.onMapTapped(point)
                    }
                }
                1 -> {
                    if (state.markers.isEmpty()) {
                        viewModel.onPointAdded(point)
                    }
                }
            }
            return
        }
        // Polls once a second until a point appears. Because delay is cancellable, cancelling the
        // calling coroutine ends the wait.
        delay(1000)
        retryLocationLookup(mode)
    }

    fun hasLocationPermission(): Boolean {
        // Both permissions must be granted. Fine-only or coarse-only access returns false.
        return checkPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
            checkPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
    }

    fun requestLocationSettings() {
        val helper = settingsHelper as LocationSettingsHelper
        val context = requireContext()
        val settingsLauncher = settingsLauncher
        val onResolved: () -> Unit = {
            viewModel.handleIntent(FlagPermissionAndGps(true))
        }
        // 100 is the value of Priority.PRIORITY_HIGH_ACCURACY, and the interval is 10 000 ms.
        val locationRequest = LocationRequest.Builder(10000L)
            .setPriority(100)
            .setIntervalMillis(10000L)
            .build()
        // setAlwaysShow(true) shows the resolution dialog without a "never" option.
        val settingsRequest = LocationSettingsRequest.Builder()
            .setAlwaysShow(true)
            .addLocationRequest(locationRequest)
        // On success the flag is set true without re-reading state. On failure ResolutionListener
        // receives settingsLauncher, and the !! throws if onCreateView has not run yet.
        LocationServices.getSettingsClient(context).checkLocationSettings(settingsRequest.build())
            .addOnSuccessListener { onResolved() }
            .addOnFailureListener(ResolutionListener(settingsLauncher!!))

    }

    /**
     * OPEN_PARAMETER_STEP navigates without arguments. REQUEST_GEO skips straight to the settings
     * check when both permissions are held; otherwise it requests them, and the result path
     * continues through permissionLauncher, then requestLocationSettings, then settingsLauncher.
     * Other variants are ignored.
     */
    fun handleAction(variants: RegionAction) {
        when (variants) {
            RegionAction.OPEN_PARAMETER_STEP -> findNavController().navigate(
                R.id.action_to_generation_params,
                null,
                null
            )
            RegionAction.REQUEST_GEO -> {
                if (hasLocationPermission()) {
                    requestLocationSettings()
                } else {
                    val permissionLauncher = permissionLauncher
                    permissionLauncher?.launch(arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"), null)
                }
            }

            else -> {

            }
        }
    }
}
