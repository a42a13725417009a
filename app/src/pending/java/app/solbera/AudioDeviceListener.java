/*
 * Listens for audio devices being added or removed and forwards each change to one of two owners
 * chosen by kind. For the activity owner, an addition selects the best added device, and a removal
 * resets the stored choice and lets the activity pick again. For the route monitor, both events
 * recompute audio capabilities from the monitor's context, attributes and routed device; a removal
 * first drops the routed device if it disappeared. Each branch casts target without checking, so
 * target must match kind.
 */
package app.solbera;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import audio.AudioCapabilities;
import audio.AudioRouteMonitor;
import audio.RoutedDevice;

import com.nordator.app.presentation.tour.progress.SolbeRaActivity;

import util.Util;

import java.util.Iterator;

public final class AudioDeviceListener extends AudioDeviceCallback {

    /**
     * The target's type depends on kind: 0 means SolbeRaActivity, otherwise
     * AudioRouteMonitor.
     */
    public final Object target;
    public final int kind;

    public AudioDeviceListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 judges only the devices in this added batch, not every connected device.
     */
    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        switch (this.kind) {
            case 0: {
                int i = SolbeRaActivity.stable;
                AudioDeviceInfo selected = null;
                // A null or empty array leaves selected null, so the activity is handed null.
                if(audioDeviceInfoArr != null) {
                    Iterable iterable = kotlin.collections.ArraysKt.asIterable(audioDeviceInfoArr);
                    if(iterable != null) {
                        // Preference order: Bluetooth A2DP (8), wired headphones or headset (4, 3), built-in speaker (2).
                        Object match;
                        Iterator iterator = iterable.iterator();
                        while(true) {
                            if(!iterator.hasNext()) {
                                match = null;
                                break;
                            }
                            match = iterator.next();
                            if(((AudioDeviceInfo)match).getType() == 8) {
                                break;
                            }
                        }
                        // When a type-8 device was found, this second pass finds the same first
                        // match again. As a result, match ends as the first type-8 device in array
                        // order.
                        if(match != null) {
                            Iterator iterator1 = iterable.iterator();
                            while(true) {
                                if(!iterator1.hasNext()) {
                                    match = null;
                                    break;
                                }

                                match = iterator1.next();
                                AudioDeviceInfo device = (AudioDeviceInfo)match;

                                if(device.getType() == 8) {
                                    break;
                                }
                            }

                        }
                        else {
                            // Types 4 and 3 rank equally, so whichever comes first in the array
                            // wins. For example, types [2, 3, 4] yield the type-3 device.
                            Iterator iterator2 = iterable.iterator();
                            while(true) {
                                if(!iterator2.hasNext()) {
                                    match = null;
                                    break;
                                }

                                match = iterator2.next();
                                int type = ((AudioDeviceInfo)match).getType();

                                if(type == 4) {
                                    break;
                                }
                                if(type == 3) {
                                    break;
                                }
                            }

                            if(match != null) {
                                Iterator iterator3 = iterable.iterator();
                                while(true) {
                                    if(!iterator3.hasNext()) {
                                        match = null;
                                        break;
                                    }

                                    match = iterator3.next();
                                    int type1 = ((AudioDeviceInfo)match).getType();

                                    if(type1 == 4) {
                                        break;
                                    }
                                    if(type1 == 3) {
                                        break;
                                    }
                                }
                            }
                            else {
                                // Last resort: if no type-2 device is present either, match ends
                                // null.
                                Iterator iterator4 = iterable.iterator();
                                while(true) {
                                    if(!iterator4.hasNext()) {
                                        match = null;
                                        break;
                                    }

                                    match = iterator4.next();
                                    if(((AudioDeviceInfo)match).getType() == 2) {
                                        break;
                                    }
                                }
                            }
                        }

                        // Only an AudioDeviceInfo element or null reaches this cast, so it cannot
                        // fail.
                        selected = (AudioDeviceInfo) match;
                    }
                }

                ((SolbeRaActivity) this.target).setAudioDevice(selected);

                break;
            }
            // Added devices are not inspected here; compute reads the monitor's current routed
            // device.
            default: {
                AudioRouteMonitor monitor = (AudioRouteMonitor) this.target;
                monitor.onCapabilitiesChanged(AudioCapabilities.compute(monitor.context, monitor.audioAttributes, monitor.routedDevice));
            }
        }
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {
        switch (this.kind) {
            case 0: {
                int i = SolbeRaActivity.stable;

                SolbeRaActivity progressActivity = (SolbeRaActivity) this.target;
                // Clearing the stored selection first means the removed device is not kept as the
                // choice. findPreferredAudioDevice then supplies the replacement.
                progressActivity.getViewModel().selectedAudioDevice = null;
                progressActivity.setAudioDevice(progressActivity.findPreferredAudioDevice());

                break;
            }
            default: {
                AudioRouteMonitor monitor = (AudioRouteMonitor) this.target;
                RoutedDevice routedDevice = monitor.routedDevice;
                int sdkInt = Util.sdkInt;
                // Forget the routed device if it was among the removed ones.
                for (AudioDeviceInfo audioDeviceInfo : audioDeviceInfoArr) {
                    if (Util.areEqual(audioDeviceInfo, routedDevice)) {
                        // Stopping at the first match is enough, because only one routed device is
                        // tracked.
                        monitor.routedDevice = null;
                        break;
                    }
                }
                // Runs after the loop, so compute sees the cleared routed device when that device
                // was removed.
                monitor.onCapabilitiesChanged(AudioCapabilities.compute(monitor.context, monitor.audioAttributes, monitor.routedDevice));
                return;
            }
        }
    }
}
