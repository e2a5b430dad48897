/*
 * Serves as one adapter class for many unrelated callback and factory interfaces, with the integer
 * type and the object in target deciding which of its methods apply. Secondary constructors pair a
 * target with its type, for example an ArrayDeque by default, insets controllers under 16, input
 * content info under 17, a content provider client under 15, and options bundles under 10 with
 * target defaults filled in. Most methods cast target, or their argument, to the class they
 * expect, so calling a method on a holder built for another purpose throws ClassCastException. For
 * camera use, type 5 holders move Camera2Camera state on success and handle configuration
 * failures, while other types release target when a session fails to open.
 */
package app.compat

import android.content.ClipDescription
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.hardware.camera2.CameraAccessException
import android.net.Uri
import android.os.Build
import android.os.ResultReceiver
import android.util.Base64
import android.view.View
import android.view.WindowInsetsController
import android.view.inputmethod.InputContentInfo

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.CameraState
import androidx.camera.core.Logger
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.internal.TargetConfig
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.core.util.Preconditions
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.drawerlayout.widget.DrawerLayout
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller

import camera.Camera2Camera
import camera.CaptureSessionConfig
import camera.FlagQuirk
import camera.ListFuture
import camera.SessionErrorListener
import camera.SessionReleaser
import camera.TargetUseCase
import camera.ValueQuirk

import com.android.billingclient.api.ProxyBillingActivityV2
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.util.Executors
import com.google.android.gms.internal.play_billing.zze

import core.FontStyleExtractor
import core.InsetsControllerImpl20
import core.InsetsControllerImpl30

import inject.Dependency
import inject.DependencyE
import inject.DependencyF
import inject.DependencyG
import inject.Service
import inject.ServiceDependencies

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Provider

import support.DiagnosticsLog
import support.WidgetCallback
import support.WidgetListener

import util.ValueHolder

/**
 * type is a var, so it can change after construction; build, onFailure and resumeIfReady read it
 * at each call.
 */
class TaggedHolder(@JvmField val target: Any?, @JvmField var type: Int) :
    WidgetCallback, WidgetListener, FutureCallback<Any?>, CallbackToFutureAdapter.Resolver<Any?>,
    ProfileInstaller.DiagnosticsCallback, AccessibilityViewCommand, FontStyleExtractor,
    ActivityResultCallback<ActivityResult>, Provider<Any?>, ModelLoaderFactory<Any, Any>,
    AssetUriLoader.AssetFetcherFactory<InputStream>, UriLoader.LocalUriFetcherFactory<InputStream> {

    companion object {

        @JvmStatic
        fun decodeBase64DataUrl(dataUrl: String): ByteArrayInputStream {
            // Accepts only input shaped like data:image/png;base64,<payload>: the header before
            // the first comma must end in ;base64, and only the text after that comma is decoded.
            if (!dataUrl.startsWith("data:image")) throw IllegalArgumentException("Not a valid image data URL.")
            val commaIndex = dataUrl.indexOf(',')
            if (commaIndex == -1) throw IllegalArgumentException("Missing comma in data URL.")
            val prefix = dataUrl.substring(0, commaIndex)
            if (!prefix.endsWith(";base64")) throw IllegalArgumentException("Not a base64 image data URL.")
            val base64Data = dataUrl.substring(commaIndex + 1)
            // Base64.decode throws IllegalArgumentException on bad padding, so malformed payloads
            // fail here rather than yielding a stream.
            val imageBytes = Base64.decode(base64Data, Base64.DEFAULT)
            return ByteArrayInputStream(imageBytes)
        }

    }

    /**
     * The no-argument holder wraps a new AtomicBoolean set to false under type 18.
     */
    constructor() : this(AtomicBoolean(false), 18)

    /**
     * Type 13 holds a HashMap, 23 a HashSet, 10 a new MutableOptionsBundle with target defaults
     * applied, and any other type an ArrayDeque.
     */
    constructor(type: Int) : this(
        when (type) {
            10 -> MutableOptionsBundle.create()
            13 -> HashMap<Any, Any>()
            23 -> HashSet<Any>()
            else -> ArrayDeque<Any>()
        },
        type,
    ) {
        // Defaults are applied only after the primary constructor has stored target, because
        // applyTargetDefaults reads the bundle from it.
        if (type == 10) {
            applyTargetDefaults()
        }
    }

    /**
     * Type 8 stores the FlagQuirk itself. Other types store the value of the ValueQuirk, or null
     * when that quirk is absent.
     */
    constructor(quirks: Quirks, type: Int) : this(
        if (type != 8) {
            quirks.get(ValueQuirk::class.java)?.value
        } else {
            quirks.get(FlagQuirk::class.java)
        },
        type,
    )

    /**
     * InsetsControllerImpl30 is chosen from Build.VERSION_CODES.R upward and
     * InsetsControllerImpl20 below it; both go under type 16, the same as the
     * WindowInsetsController constructor.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) InsetsControllerImpl30(view) else InsetsControllerImpl20(view),
        16,
    )

    constructor(controller: WindowInsetsController) : this(InsetsControllerImpl30(controller), 16)

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) : this(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            InputContentInfo(contentUri, description, linkUri)
        } else {
            // Below N_MR1 the same three values go into a ValueHolder with the extra arguments 15
            // and 0; either way the holder is type 17.
            ValueHolder(contentUri, description, linkUri, 15, 0)
        },
        17,
    )

    /**
     * Unlike the Int constructor, this one keeps a bundle from the caller, so any options already
     * in it are checked against TargetUseCase.
     */
    constructor(config: MutableOptionsBundle) : this(config, 10) {
        applyTargetDefaults()
    }

    constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri),
        15,
    )

    // Validates the configured target class and fills in the target class and name defaults.
    private fun applyTargetDefaults() {
        // Throws ClassCastException unless target is a MutableOptionsBundle.
        val config = target as MutableOptionsBundle
        var targetClass: Class<*>? = null
        try {
            // An absent option makes retrieveOption throw IllegalArgumentException; that case is
            // treated like a null value.
            targetClass = config.retrieveOption(TargetConfig.OPTION_TARGET_CLASS)
        } catch (e: IllegalArgumentException) {
            // Option not present.
        }
        // A missing class or TargetUseCase itself passes; any other class throws before anything
        // is written, leaving the bundle unchanged.
        if (targetClass != null && targetClass != TargetUseCase::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for $this: $targetClass")
        }
        // This write is unconditional, so after the call the target class option always equals
        // TargetUseCase.
        config.insertOption(TargetConfig.OPTION_TARGET_CLASS, TargetUseCase::class.java)
        var targetName: Any? = null
        try {
            targetName = config.retrieveOption(TargetConfig.OPTION_TARGET_NAME)
        } catch (e: IllegalArgumentException) {
            // Option not present.
        }
        // An existing name is kept. Otherwise one like "<canonical name of TargetUseCase>-<random
        // UUID>" is generated, so separate configs get distinct names.
        if (targetName == null) {
            val name = TargetUseCase::class.java.canonicalName + "-" + UUID.randomUUID()
            config.insertOption(TargetConfig.OPTION_TARGET_NAME, name)
        }
    }

    /**
     * Type 26 builds its loader from the AssetManager, 28 from Resources plus the factory's
     * Uri-to-AssetFileDescriptor loader, and every other type uses UriLoader.
     */
    @Suppress("UNCHECKED_CAST")
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        return when (type) {
            26 -> AssetUriLoader(target as AssetManager, this)
            // ResourceLoader takes the Uri-to-AssetFileDescriptor loader that multiFactory returns
            // at build time.
            28 -> ResourceLoader(target as Resources, multiFactory.build(Uri::class.java, AssetFileDescriptor::class.java))
            else -> UriLoader(this)
        } as ModelLoader<Any, Any>
    }

    /**
     * The factory keeps nothing to release, so teardown has no work.
     */
    override fun teardown() {}

    override fun onActivityResult(activityResult: ActivityResult) {
        val billingActivity = target as ProxyBillingActivityV2
        val data: Intent? = activityResult.data
        // responseCode comes from the result Intent through zze.zzf, and data may be null.
        val responseCode = zze.zzf(data, "ProxyBillingActivityV2").a
        val receiver: ResultReceiver? = billingActivity.d
        if (receiver != null) {
            // The receiver gets null extras when the result carried no Intent.
            receiver.send(responseCode, data?.extras)
        }
        val resultCode = activityResult.resultCode
        // Logged unless resultCode is -1 (Activity.RESULT_OK) and responseCode is 0; a cancelled
        // dialog with resultCode 0 is logged, for example.
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " +
                    responseCode
            )
        }
        // finish runs on every path, including when no receiver is set.
        billingActivity.finish()
    }

    override fun get(): Any? {
        // A new Service is built on each call, with each field cast to the type its parameter
        // takes; a field of another type throws ClassCastException.
        val deps = target as ServiceDependencies
        return Service(
            deps.a as Dependency, deps.b as Dependency, deps.c as Dependency, deps.d as Dependency,
            deps.e as DependencyE, deps.f as DependencyF, deps.g as DependencyG
        )
    }

    override fun isItalic(item: Any?): Boolean {
        // item must be a FontInfo; the flag is read directly from it, as getWeight does for
        // weight.
        return (item as FontInfo).isItalic
    }

    override fun onDiagnosticReceived(code: Int, data: Any?) {
        DiagnosticsLog.onDiagnosticReceived(code, data)
    }

    override fun getWeight(item: Any?): Int {
        return (item as FontInfo).weight
    }

    override fun onResultReceived(code: Int, data: Any?) {
        // Logging comes first; the result code is then set on target, which must be a
        // ProfileInstallReceiver.
        DiagnosticsLog.onResultReceived(code, data)
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val future = target as ListFuture
        // checkState throws IllegalStateException if a completer is already set, so each
        // ListFuture can be bound only once.
        Preconditions.checkState(future.completer == null, "The result can only set once!")
        future.completer = completer
        // The returned string labels the future in its toString output.
        return "ListFuture[$this]"
    }

    /**
     * Target must be the nested HashMap from a type 13 holder. For example, with {k: {"x": [2f,
     * 3f]}}, (k, "x") returns 2f, while (k, "y"), an unknown key, a null inner map, a null array
     * or an empty array returns NaN.
     */
    fun getFirstFloat(key: Any?, name: String): Float {
        @Suppress("UNCHECKED_CAST")
        val values = target as HashMap<Any?, HashMap<String, FloatArray?>?>
        if (!values.containsKey(key)) {
            return Float.NaN
        }
        val map = values[key]
        if (map != null && map.containsKey(name)) {
            val floats = map[name] ?: return Float.NaN
            if (floats.isNotEmpty()) {
                return floats[0]
            }
        }
        return Float.NaN
    }

    override fun buildFetcher(assetManager: AssetManager, path: String): DataFetcher<InputStream> {
        // The fetcher streams the file at path from assetManager when AssetUriLoader asks this
        // factory for it.
        return StreamAssetPathFetcher(assetManager, path)
    }

    fun resumeIfReady() {
        // Only type 5 holders act. setState(5) runs only when the device opener's state is 2 and
        // the internal state is 4.
        if (type == 5) {
            val camera = target as Camera2Camera
            if (camera.deviceOpener.state == 2 && camera.internalState == 4) {
                (target as Camera2Camera).setState(5)
            }
        } else {
            return
        }
    }

    override fun onFailure(th: Throwable) {
        // Holders other than type 5 log the error and release target through SessionReleaser. Type
        // 5 splits by throwable: surface closed, cancellation, or any other failure.
        if (type != 5) {
            Logger.e("ProcessingCaptureSession", "open session failed ", th)
            SessionReleaser.release(target)
            return
        } else if (th is DeferrableSurface.SurfaceClosedException) {
            val closedSurface = th.deferrableSurface
            var matchedConfig: CaptureSessionConfig? = null
            // Only the first attached config that contains the closed surface is used.
            for (sessionConfig in (this.target as Camera2Camera).useCaseAttachState.attachedSessionConfigs) {
                if (sessionConfig.surfaces.contains(closedSurface)) {
                    matchedConfig = sessionConfig
                    break
                }
            }
            if (matchedConfig != null) {
                val camera = this.target as Camera2Camera
                val mainExecutor = Executors.mainThreadExecutor()
                val errorListeners = matchedConfig.errorListeners
                // Only the first error listener is notified, on the main thread; when no config
                // matches or the list is empty, the method ends with no further action.
                if (!errorListeners.isEmpty()) {
                    val errorListener = errorListeners[0]
                    camera.debugLog("Posting surface closed", Throwable())
                    mainExecutor.execute {
                        // The listener receives the matched config with SURFACE_NEEDS_RESET.
                        errorListener.onError(matchedConfig, SessionErrorListener.SURFACE_NEEDS_RESET)
                    }
                    return
                }
            }
        } else {
            // Cancellation is only logged; the camera state does not change.
            if (th is CancellationException) {
                (this.target as Camera2Camera).debugLog("Unable to configure camera cancelled", null)
            } else {
                // The state moves (with the error) before the access or timeout message is logged,
                // and only while the internal state is 4.
                if ((this.target as Camera2Camera).internalState == 4) {
                    (this.target as Camera2Camera).setState(
                        4, CameraState.StateError.create(CameraState.ERROR_STREAM_CONFIG, th), true
                    )
                }
                // Other throwables can still move the state above but produce no log line.
                if (th is CameraAccessException) {
                    (this.target as Camera2Camera).debugLog("Unable to configure camera due to " + th.message, null)
                } else if (th is TimeoutException) {
                    Logger.w("Camera2CameraImpl", "Unable to configure camera " + (this.target as Camera2Camera).cameraInfo.cameraId + ", timeout!")
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // Every success, whatever its value, goes to resumeIfReady, so only type 5 holders react.
        resumeIfReady()
    }

    override fun build(uri: Uri): DataFetcher<InputStream> {
        // target must be a ContentResolver; UriLoader from build uses this factory to stream local
        // content Uris.
        return StreamLocalUriFetcher(target as ContentResolver, uri)
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val drawerLayout = target as DrawerLayout
        // Closes the drawer only when it is open and not locked open. The return value tells
        // whether it closed.
        return if (drawerLayout.isDrawerOpen(view) &&
            drawerLayout.getDrawerLockMode(view) != DrawerLayout.LOCK_MODE_LOCKED_OPEN
        ) {
            // The second argument animates the close.
            drawerLayout.closeDrawer(view, true)
            true
        } else {
            false
        }
    }

}
