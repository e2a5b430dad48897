/*
 * Runs the camera ruler screen. It uses CameraX to bind a back-camera preview and an image-capture
 * use case to this activity's lifecycle, and it passes orientation sensor readings to the
 * measuring overlay. The measuring mode is read from the launching intent in initView before the
 * overlay gets its listener. Sensors are registered in onResume and unregistered in onPause, while
 * the executor and camera bindings are released in onDestroy. showMeasureResult puts the screen
 * into its result state.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.camera_ruler

import android.hardware.SensorManager
import android.os.Bundle
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import databinding.CameraRulerBinding
import extensions.hide
import extensions.invisible
import extensions.setSafeClick
import extensions.show
import java.util.concurrent.Executors
import app.ralnevio.ActivityHolder
import app.ralnevio.RalneVioViewModel
import app.ralnevio.OrientationSensorListener
import app.ralnevio.RulerActionHandler
import app.ralnevio.RulerClickListener
import app.dialogs.HowToUseCameraDialog
import model.MeasureResult
import util.FormatUtil
import camera.CameraResources

class RalneVioActivity : BaseActivity<CameraRulerBinding, RalneVioViewModel>() {

    /**
     * Holds the executor, provider, bound camera and image-capture use case, so that initView can
     * fill them and onDestroy can release them.
     */
    val cameraResources = CameraResources()

    val sensorHelper by lazy {
        // Created on first access, which is the first onResume. The callback receives pitch and
        // then altitude, and passes them to updateAltitudeAndPitch in the reverse order.
        OrientationSensorListener(this) { pitch, altitude ->
            binding.layoutMeasure.updateAltitudeAndPitch(altitude, pitch)
        }
    }
    var measureAboveGround = true
        private set

    override fun createBinding(): CameraRulerBinding {
        return CameraRulerBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<RalneVioViewModel> {
        return RalneVioViewModel::class.java
    }


    override fun initView() {
        loadBanner(binding.frAds, "banner_all")
        val dataBundle = intent.getBundleExtra("data_bundle")
        // With no bundle the mode is false, but with a bundle that lacks the key it is true, so
        // the two missing cases differ.
        measureAboveGround = dataBundle?.getBoolean("measure_above_ground", true) ?: false

        val previewView = binding.previewView
        cameraResources.executor = Executors.newSingleThreadExecutor()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this@RalneVioActivity)
        // Runs on the main thread once the provider future completes, so get() returns without
        // blocking.
        cameraProviderFuture.addListener({
            val provider = cameraProviderFuture.get()
            cameraResources.cameraProvider = provider
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(previewView.surfaceProvider)
            }
            try {
                // Unbinding first drops any use cases bound earlier, so binding again does not
                // conflict. On failure the error is only printed and camera stays unset.
                provider.unbindAll()
                cameraResources.camera = provider.bindToLifecycle(this, cameraSelector, preview, cameraResources.imageCapture)
            } catch (exc: Exception) {
                exc.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(this))

        binding.layoutMeasure.setMeasureType(measureAboveGround)
        binding.layoutMeasure.listener = ActivityHolder(this)

        // Every button uses the same listener class and is told apart only by the integer passed
        // with it.
        binding.tvSnap.setOnClickListener(RulerClickListener(this, 0))
        binding.tvReset.setOnClickListener(RulerClickListener(this, 1))
        binding.setPointMeasure.setOnClickListener(RulerClickListener(this, 2))
        binding.tvShowResult.setOnClickListener(RulerClickListener(this, 3))

        binding.ivBack.setSafeClick(RulerActionHandler(this, 0))
        binding.ivRotationScreen.setSafeClick(RulerActionHandler(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the activity is being recreated, so the how-to dialog appears
        // only on a fresh start.
        if (savedInstanceState == null) {
            HowToUseCameraDialog().show(supportFragmentManager)
        }


    }

    override fun onDestroy() {
        // Stops the executor and unbinds all use cases before super, so camera resources are
        // released while the activity still exists.
        cameraResources.executor?.shutdown()
        cameraResources.cameraProvider?.unbindAll()
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()
        val listener = sensorHelper
        val sensorManager = listener.sensorManager
        // Both sensors are unregistered here and registered again in onResume, so readings arrive
        // only while the screen is in the foreground.
        sensorManager.unregisterListener(listener, listener.primarySensor)
        sensorManager.unregisterListener(listener, listener.secondarySensor)
    }

    override fun onResume() {
        super.onResume()
        val listener = sensorHelper
        val sensorManager = listener.sensorManager
        sensorManager.registerListener(listener, listener.primarySensor, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(listener, listener.secondarySensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    /**
     * Hides and resets the show-result button, disables the point button at half opacity, and
     * enables snapping again. Above-ground results show height and altitude, while on-ground
     * results show one height; the distance to the object is shown in both modes.
     */
    fun showMeasureResult(data: MeasureResult) {
        binding.tvShowResult.invisible()
        binding.tvShowResult.setText(R.string.show_result)
        binding.setPointMeasure.alpha = 0.5f
        binding.setPointMeasure.isEnabled = false

        binding.tvSnap.alpha = 1f
        binding.tvSnap.isEnabled = true
        binding.layoutMeasure.apply {
            show()
            binding.let {
                it.layoutStepMeasure.hide()
                it.tvGuide.hide()
                val tutorialImg = if (data.isAboveGround) {
                    R.drawable.img_tutorial_above_measure_result
                } else {
                    R.drawable.img_tutorial_on_measure_result
                }
                it.ivTutorial.setImageResource(tutorialImg)
                it.layoutResultMeasure.show()
                it.tvResult.show()

                val height = data.heightOfObject
                if (data.isAboveGround) {
                    it.tvHeightOfObject.show()
                    it.tvAltitudeOfObject.show()
                    it.tvAltitudeOfObject.text = FormatUtil.format(data.altitudeOfObject)
                    it.tvHeightOfObject.text = FormatUtil.format(height)
                } else {
                    it.tvHeightOfObjectOnTheGround.show()
                    it.tvHeightOfObjectOnTheGround.text = FormatUtil.format(height)
                }
                it.tvResultValue.text = FormatUtil.format(data.widthToObject)
            }
        }
    }

}
