/*
 * Combines accelerometer and magnetometer readings into device orientation and reports it.
 * onSensorChanged keeps a copy of the newest reading from each sensor. Once both exist, every
 * later event from either one rebuilds the rotation matrix, derives azimuth, pitch and roll into
 * orientationAngles, and passes the pitch in degrees plus getTiltAngle's value to onAngles.
 * getTiltAngle reads that shared array, so before the first pair of readings it returns 90.
 */
package app.ralnevio

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.velladex.arruler.tapemeasure.ralnevio.view.feature.camera_ruler.RalneVioActivity

class OrientationSensorListener(context: RalneVioActivity, private val onAngles: (pitch: Double, altitude: Double) -> Unit = { _, _ -> }) : SensorEventListener {

    val sensorManager: SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    // Either sensor is null on a device that lacks it, and then onAngles is never called, since
    // both readings are needed.
    private val accelerometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val magnetometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    /** The two sensors the screen registers this listener for. */
    val primarySensor: Sensor? get() = accelerometer
    val secondarySensor: Sensor? get() = magnetometer

    private val rotationMatrix = FloatArray(9)
    private val orientationAngles = FloatArray(3) // [0] = azimuth, [1] = pitch, [2] = roll

    private var gravityValues: FloatArray? = null
    private var geomagneticValues: FloatArray? = null

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) {
            // The copies keep each stored reading separate from the event's own array.
            geomagneticValues = event.values.clone()
        } else if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            gravityValues = event.values.clone()
        }

        if (gravityValues != null && geomagneticValues != null) {
            SensorManager.getRotationMatrix(rotationMatrix, null, gravityValues, geomagneticValues)
            SensorManager.getOrientation(rotationMatrix, orientationAngles)
            onAngles(Math.toDegrees(orientationAngles[1].toDouble()), getTiltAngle())
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Not used
    }

    // Get tilt angle (in degrees) from orientationAngles[2]
    fun getTiltAngle(): Double {
        val pitch = orientationAngles[2]
        // Roll in degrees, shifted by 90 and folded back when above 90, always lands between −90
        // and 90. Rolls of −30° and +30° both give 60, so the sign of the roll is lost.
        var angle = Math.toDegrees(pitch.toDouble()) % 360 + 90
        if (angle > 90) { // pitch chưa đúng, đang bị đảo ngược eg: 150 -> 30
            angle = 180 - angle
        }
        return angle
    }


}
