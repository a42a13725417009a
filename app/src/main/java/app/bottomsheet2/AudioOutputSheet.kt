package app.bottomsheet2

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nordator.app.presentation.newfeed.adapters.SelectDeviceAdapter
import app.event.coroutines.PlayerViewModel
import androidx.databinding.DataBindingUtil
import app.databinding.RecyclerBinding as ActCatalogJourneyBinding
import com.nordator.app.R
import app.solbera.SolbeRaChipListener
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import ru.evtatia.sdk.gui.widgetV2.dialog.behavior

class AudioOutputSheet : BottomSheetDialogFragment() {
	lateinit var binding: ActCatalogJourneyBinding
	lateinit var adapter: SelectDeviceAdapter
	lateinit var player: PlayerViewModel
	lateinit var dialogHandler: SolbeRaChipListener

	/** Made again by its fragment manager (a rotation), it has no player or handler (the player's button hands them in), which
	 * onViewCreated needs: it takes them from the player screen it is shown over, as that button does. */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (savedInstanceState != null) (requireActivity() as SolbeRaActivity).let { player = it.playerViewModel; dialogHandler = SolbeRaChipListener(it) }
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?,
	): View {
		// Inflated with no parent, so layout params come from the sheet container once the root is
		// returned.
		binding = DataBindingUtil.inflate(
				LayoutInflater.from(context), R.layout.dialog_fragment_select_device,
				(null),
				false
		)
		binding.listAdapter = this
		// The sheet opens fully expanded instead of stopping at the peek height.
		behavior.state = BottomSheetBehavior.STATE_EXPANDED
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val audioManager = requireContext().getSystemService(AudioManager::class.java)
		val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
		val list = devices.toList()
		// player must be assigned before onViewCreated; reading an unset lateinit throws here.
		val selectedDevice = player.selectedDevice
		adapter = SelectDeviceAdapter().apply {
			this.devices = emptyList()
			this.selectedDevice = selectedDevice
		}
		// The activity switches output and the sheet closes; then every row is redrawn so both the
		// old and new selection marks update.
		adapter.listener = { device ->
			dialogHandler.activity.setAudioDevice(device)
			dismiss()
			adapter.selectedDevice = device
			adapter.notifyItemRangeChanged(0, adapter.devices.size)
		}
		binding.recyclerView.adapter = adapter
		// Only speakers, earpiece, wired and Bluetooth A2DP outputs are offered
		val outputs = list.filter {
			it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER ||
					it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE ||
					it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
					it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
					it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
		}
		// The adapter starts empty so the listener and RecyclerView binding are in place before
		// the filtered list arrives.
		adapter.devices = outputs
		// The position is always 0, so the change is signalled as an insert at the top; with no
		// matching outputs the list stays empty.
		adapter.notifyItemInserted(outputs.size - outputs.size)
	}
}
