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

import androidx.appcompat.app.l0_2
import androidx.appcompat.widget.o_2
import androidx.appcompat.widget.t1_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.profileinstaller.ProfileInstallReceiver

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

import i1.p_2

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.k_2

import m1.e_2

import p1.i0_2

import q1.t_2

import r0.i_2
import r0.j_2

import t.g_2

import x.f_2

import z.f1_2
import z.i1_2
import z.u0_2
import z.z0_2

import z4.u_2
import z4.v_2

/**
 * The meaning of target depends on type. Each method casts target to the class its role expects,
 * so calling it on a holder built for another type throws ClassCastException.
 */
class TaggedHolder(@JvmField val target: Any?, @JvmField var type: Int) :
    t1_2, o_2, c0.d_2, j_2, p_2, t_2,
    x2.c_2, d.c_2, r5.a_2, ModelLoaderFactory<Any, Any>, AssetUriLoader.AssetFetcherFactory<InputStream>,
    UriLoader.LocalUriFetcherFactory<InputStream> {

    companion object {

        @JvmStatic
        fun decodeBase64DataUrl(dataUrl: String): ByteArrayInputStream {
            if (!dataUrl.startsWith("data:image")) throw IllegalArgumentException("Not a valid image data URL.")
            val commaIndex = dataUrl.indexOf(',')
            if (commaIndex == -1) throw IllegalArgumentException("Missing comma in data URL.")
            val prefix = dataUrl.substring(0, commaIndex)
            if (!prefix.endsWith(";base64")) throw IllegalArgumentException("Not a base64 image data URL.")
            val base64Data = dataUrl.substring(commaIndex + 1)
            // A malformed payload makes Base64.decode throw IllegalArgumentException. An empty
            // payload yields an empty stream.
            val imageBytes = Base64.decode(base64Data, Base64.DEFAULT)
            return ByteArrayInputStream(imageBytes)
        }

    }

    constructor() : this(AtomicBoolean(false), 18)

    /**
     * Type 13 holds a HashMap, 23 a HashSet, 10 the result of u0_2.i() with target defaults
     * applied, and any other type an ArrayDeque.
     */
    constructor(type: Int) : this(
        when (type) {
            10 -> u0_2.i()
            13 -> HashMap<Any, Any>()
            23 -> HashSet<Any>()
            else -> ArrayDeque<Any>()
        },
        type,
    ) {
        if (type == 10) {
            applyTargetDefaults()
        }
    }

    /**
     * Type 8 stores the g_2 quirk itself. Other types store field a of the t.a_2 quirk, or null
     * when that quirk is absent.
     */
    constructor(quirks: z0_2, type: Int) : this(
        if (type != 8) {
            (quirks.d(t.a_2::class.java) as t.a_2?)?.a
        } else {
            quirks.d(g_2::class.java) as g_2?
        },
        type,
    )

    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) i0_2(view) else p1.g0_2(view),
        16,
    )

    constructor(controller: WindowInsetsController) : this(i0_2(controller), 16)

    /**
     * Both branches keep type 17; only the wrapped class differs by API level.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) : this(
        if (Build.VERSION.SDK_INT >= 25) {
            u1.d_2(contentUri, description, linkUri)
        } else {
            androidx.appcompat.app.c_2(contentUri, description, linkUri, 15, 0)
        },
        17,
    )

    constructor(config: u0_2) : this(config, 10) {
        applyTargetDefaults()
    }

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the uri, leaving
     * target null. The client is not released here.
     */
    constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri),
        15,
    )

    // Validates the configured target class and fills in the target class and name defaults.
    private fun applyTargetDefaults() {
        // Throws ClassCastException unless target is a u0_2.
        val config = target as u0_2
        var targetClass: Any? = null
        try {
            // An absent option makes h throw IllegalArgumentException; that case is treated like a
            // null value.
            targetClass = config.h(d0.k_2.N7)
        } catch (e: IllegalArgumentException) {
            // Option not present.
        }
        val configuredClass = targetClass as Class<*>?
        if (configuredClass != null && configuredClass != x.t_2::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for $this: $configuredClass")
        }
        config.n(d0.k_2.N7, x.t_2::class.java)
        var targetName: Any? = null
        try {
            targetName = config.h(d0.k_2.M7)
        } catch (e: IllegalArgumentException) {
            // Option not present.
        }
        // An existing name is kept. Otherwise one like "<canonical name of x.t_2>-<random UUID>"
        // is generated, so separate configs get distinct names.
        if (targetName == null) {
            val name = x.t_2::class.java.canonicalName + "-" + UUID.randomUUID()
            config.n(d0.k_2.M7, name)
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
            28 -> ResourceLoader(target as Resources, multiFactory.build(Uri::class.java, AssetFileDescriptor::class.java))
            else -> UriLoader(this)
        } as ModelLoader<Any, Any>
    }

    override fun teardown() {}

    /**
     * The receiver gets the response code before the activity finishes. finish runs even when no
     * receiver is set.
     */
    override fun a(result: Any?) {
        val billingActivity = target as ProxyBillingActivityV2
        val activityResult = result as d.b_2
        val data: Intent? = activityResult.b
        val responseCode = zze.zzf(data, "ProxyBillingActivityV2").a
        val receiver: ResultReceiver? = billingActivity.d
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        val resultCode = activityResult.a
        // Logs unless resultCode is Activity.RESULT_OK (-1) and the billing response code is 0.
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " +
                    responseCode
            )
        }
        billingActivity.finish()
    }

    override fun c(): Any? {
        val deps = target as eb.c_2
        return u_2(
            deps.a as c5.d_2, deps.b as c5.d_2, deps.c as c5.d_2, deps.d as c5.d_2, deps.e as v_2,
            deps.f as z4.x_2, deps.g as o1.c_2
        )
    }

    override fun d(item: Any?): Boolean {
        return (item as e_2).d
    }

    override fun e() {
        k_2.b.e()
    }

    override fun f(item: Any?): Int {
        return (item as e_2).c
    }

    override fun g(code: Int, data: Any?) {
        k_2.b.g(code, data)
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun h(completer: i_2): Any? {
        val future = target as c0.l_2
        // The completer may be attached only once; a second call on the same future fails this
        // check.
        x.d_2.i("The result can only set once!", future.f == null)
        future.f = completer
        return "ListFuture[$this]"
    }

    /**
     * Returns NaN when the key is missing, its map is null, the name is missing, or the array is
     * null or empty. For {k: {"x": [1.5, 2.0]}}, getFirstFloat(k, "x") is 1.5.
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
        return StreamAssetPathFetcher(assetManager, path)
    }

    fun resumeIfReady() {
        // Only type 5 holders act. C(5) runs only when camera.n.c is 2 and z_3 is 4.
        if (type == 5) {
            val camera = target as q.y_2
            if (camera.n.c == 2 && camera.z_3 == 4) {
                (target as q.y_2).C(5)
            }
        } else {
            return
        }
    }

    override fun onFailure(th: Throwable) {
        if (type != 5) {
            k6.c_2.m("ProcessingCaptureSession", "open session failed ", th)
            a0.f_2.w(target)
            return
        } else if (th is z.g0_2) {
            val captureConfigs = th.a
            var matchedConfig: i1_2? = null
            @Suppress("UNCHECKED_CAST")
            for (activeProcessorsByImageFormats in (this.target as q.y_2).a.c() as Collection<i1_2>) {
                if (activeProcessorsByImageFormats.b().contains(captureConfigs)) {
                    matchedConfig = activeProcessorsByImageFormats
                    break
                }
            }
            if (matchedConfig != null) {
                val camera = this.target as q.y_2
                val mainExecutor = Executors.mainThreadExecutor()
                val errorListeners = matchedConfig.e
                if (!errorListeners.isEmpty()) {
                    val errorListener = errorListeners[0] as f1_2
                    camera.r("Posting surface closed", Throwable())
                    mainExecutor.execute(l0_2(8, errorListener, matchedConfig))
                    return
                }
            }
        } else {
            if (th is CancellationException) {
                (this.target as q.y_2).r("Unable to configure camera cancelled", null)
            } else {
                // D runs before the access or timeout message is logged, and only while z_3 is 4.
                if ((this.target as q.y_2).z_3 == 4) {
                    (this.target as q.y_2).D(4, f_2(4, th), true)
                }
                if (th is CameraAccessException) {
                    (this.target as q.y_2).r("Unable to configure camera due to " + th.message, null)
                } else if (th is TimeoutException) {
                    k6.c_2.l("Camera2CameraImpl", "Unable to configure camera " + (this.target as q.y_2).h.a + ", timeout!")
                }
            }
        }
    }

    override fun onSuccess(v1: Any?) {
        resumeIfReady()
    }

    override fun build(uri: Uri): DataFetcher<InputStream> {
        return StreamLocalUriFetcher(target as ContentResolver, uri)
    }

    override fun x(view: View): Boolean {
        val drawerLayout = target as DrawerLayout
        // Closes the drawer only when DrawerLayout.k(view) holds and g(view) is not 2. The return
        // value tells whether it closed.
        return if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view, true)
            true
        } else {
            false
        }
    }

}
