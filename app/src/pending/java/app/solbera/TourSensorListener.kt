/*
 * Reacts to sensor events in one of three modes chosen at construction. Modes 0 and 1 handle tilt
 * and proximity for a SolbeRaActivity: each updates one flag on its view model and passes the AND
 * of both flags to isNearEar.k. Any other mode treats readings as acceleration and, on a strong
 * shake, schedules the codeless setup task once, with each stage guarded by CrashShield.
 */
package app.solbera

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.codeless.CodelessSetupDetector
import app.codeless.CodelessSetupRunnable
import app.config.ConfigAppIdPair
import app.crash.CrashShield
import app.settings.AppSettings
import com.facebook.FacebookSdk
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import kotlin.math.sqrt

class TourSensorListener : SensorEventListener {

    val mode: Int
    var target: Any? = null

    /**
     * The no-argument constructor leaves target null, so in the default mode handleImuSensor
     * returns early unless target is assigned later.
     */
    constructor() {
        this.mode = 2
    }

    constructor(target: SolbeRaActivity, mode: Int) {
        this.mode = mode
        this.target = target
    }

    private fun handleSensorAccuracy(sensor: Sensor, value: Int) {
    }

    private fun handleSensorValue(sensor: Sensor, value: Int) {
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        when (mode) {
            0, 1 -> {}
            else -> handleImuAccuracy(sensor, accuracy)
        }
    }


    override fun onSensorChanged(event: SensorEvent?) {
        when (mode) {
            0 -> handleTiltChanged(event)
            // Mode 1 requires a non-null event, and a null one throws here.
            1 -> handleProximityChanged(event!!)
            else -> handleImuSensor(event)
        }
    }

    private fun handleTiltChanged(event: SensorEvent?) {
        val value = event?.values?.get(2) ?: 0.0f
        val activity = target as SolbeRaActivity

        // A third value below 3 counts as upright, for example 1.5 sets the flag. Readings of 3 or
        // more clear it and pass false to isNearEar.k.
        if (value < 3.0f) {
            activity.viewModel.isUpright = true
            activity.viewModel.isNearEar.k(activity.viewModel.isUpright && activity.viewModel.isNear)
        } else if ((event?.values?.get(2) ?: 0.0f) >= 0.0f) {
            activity.viewModel.isUpright = false
            activity.viewModel.isNearEar.k(false)
        }
    }

    private fun handleProximityChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_PROXIMITY) {
            val value = event.values[0]
            val maxRange = event.sensor.maximumRange

            val activity = target as SolbeRaActivity

            // A reading below the sensor's maximum range counts as near. For example, with a range
            // of 5.0, a reading of 0.0 is near and 5.0 is far.
            if (value < maxRange) {
                activity.viewModel.isNear = true
                activity.viewModel.isNearEar.k(activity.viewModel.isNear && activity.viewModel.isUpright)
            } else if (value >= event.sensor.maximumRange) {
                activity.viewModel.isNear = false
                activity.viewModel.isNearEar.k(false)
            }
        }
    }

    private fun handleImuAccuracy(sensor: Sensor?, accuracy: Int) {
        if (!CrashShield.isObjectCrashing(this)) {
            try {
                // No-op
            } catch (th: Throwable) {
                CrashShield.handleThrowable(this, th)
            }
        }
    }

    private fun handleImuSensor(event: SensorEvent?) {
        if (!CrashShield.isObjectCrashing(this)) {
            try {
                // Handle IMU sensor data for codeless setup
                val values = event!!.values
                // A null target ends handling here. A non-null target that is not a
                // ConfigAppIdPair throws, and the outer catch passes that to CrashShield.
                val activityRef = this.target as ConfigAppIdPair? ?: return
                val ax = values[0]
                val ay = values[1]
                val az = values[2]
                val gx = (ax / 9.80665f).toDouble()
                val gy = (ay / 9.80665f).toDouble()
                val gz = (az / 9.80665f).toDouble()
                // Each axis is divided by standard gravity to get g units. For example, (20, 15,
                // 10) gives about 2.04, 1.53 and 1.02, a magnitude near 2.75 g that passes the 2.3
                // check, while a device at rest reads about 1 g.
                val gVector = sqrt(gx * gx + gy * gy + gz * gz)
                // An acceleration above 2.3 g counts as a shake
                if (gVector > 2.3) {
                    val appId = activityRef.appId as String?
                    if (CrashShield.isObjectCrashing(CodelessSetupDetector::class.java)) {
                        return
                    }
                    try {
                        val appSettings = activityRef.settings as AppSettings?
                        val codelessEnabled = appSettings != null && appSettings.codelessEnabled
                        val codelessSetupEnabled = FacebookSdk.getCodelessSetupEnabled()
                        if (codelessEnabled && codelessSetupEnabled) {
                            val detector = CodelessSetupDetector.INSTANCE
                            val detectorCrashing = CrashShield.isObjectCrashing(detector)
                            try {
                                if (!detectorCrashing && !CodelessSetupDetector.isSetupScheduled) {
                                    // The flag is set before the task is queued, so later shakes
                                    // skip scheduling another one.
                                    CodelessSetupDetector.isSetupScheduled = true
                                    FacebookSdk.getExecutor().execute(
                                        CodelessSetupRunnable(appId, 1)
                                    )
                                }
                            } catch (innerTh: Throwable) {
                                CrashShield.handleThrowable(detector, innerTh)
                            }
                        }
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(CodelessSetupDetector::class.java, th)
                    }
                }
            } catch (th: Throwable) {
                CrashShield.handleThrowable(this, th)
            }
        }
    }
}
