/*
 * Sensor listener whose two callbacks do nothing, so every reading and accuracy change it receives
 * is ignored.
 */
package payment.spay

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

class NoOpSensorListener : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) = Unit

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit

}
