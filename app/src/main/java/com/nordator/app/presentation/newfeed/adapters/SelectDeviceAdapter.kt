/*
 * Lists AudioDeviceInfo entries. Each row shows the drawable returned by bindAudioDevice at the
 * label's start and a mark when the row matches selectedDevice, and a tap calls the listener
 * lambda with that device. Both devices and listener are lateinit, so they must be set before
 * binding.
 */
package com.nordator.app.presentation.newfeed.adapters

import android.media.AudioDeviceInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractImageLabelBinding
import app.event.coroutines.bindAudioDevice
import app.event.coroutines.setVisible

class SelectDeviceAdapter() : RecyclerView.Adapter<SelectDeviceAdapter.DeviceViewHolder>() {
    lateinit var devices:List<AudioDeviceInfo>
    lateinit var listener: (AudioDeviceInfo) -> Unit
    /**
     * This is a plain var, so assigning it redraws nothing until the adapter is notified.
     */
    var selectedDevice: AudioDeviceInfo? = null
    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val item = devices[position]

        with(holder.binding) {
            val context = root.context
            val icon = item.bindAudioDevice(context, mLabelView)
            // Rows are matched by device type, not identity, so every listed device of the
            // selected type shows the mark; a null selection hides it everywhere.
            setVisible(
                mIconView,
                selectedDevice?.let { it.type == item.type } ?: false
            )
            mLabelView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            root.setOnClickListener{
                listener(item)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):DeviceViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)
        return DeviceViewHolder(AbstractImageLabelBinding.inflate(inflater, parent, false))
    }

    inner class DeviceViewHolder(val binding: AbstractImageLabelBinding): RecyclerView.ViewHolder(binding.root) {
    }
}
