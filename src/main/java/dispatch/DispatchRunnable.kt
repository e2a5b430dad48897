/*
 * Wraps a deferred call and its three arguments in one Runnable, so a single class can be handed
 * to executors or threads for many unrelated jobs. The integer mode picks a branch in run. That
 * branch casts first, second and third to the types it expects and forwards them, mostly to a
 * static helper or to a method on the first argument. The instances share no state beyond these
 * captured fields. The casts are checked only when run executes, so the caller's choice of mode
 * and argument order must match the branch it selects.
 */
package dispatch

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.view.Surface
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Observer
import com.welvora.library.update_app.UpdateApplicationManager
import com.applovin.impl.NetworkRequest
import com.applovin.impl.TaskSubmitter
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.RequestTask
import com.applovin.impl.NetworkResponse
import com.applovin.impl.ViewabilityTracker
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.PersistentPostbackManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import kotlin.jvm.internal.Ref
import logging.Logger
import safety.CrashShield

/**
 * Deferred action chosen by [mode] and applied to the three captured arguments.
 * Modes without their own branch, 3 included, run the login completion.
 */
@Suppress("UNCHECKED_CAST")
class DispatchRunnable(val first: Any?, val second: Any?, val third: Any?, val mode: Int) : Runnable {

    /**
     * A wrong argument type for the chosen mode is not caught at construction. It fails with a
     * ClassCastException only here, on whatever thread runs this task.
     */
    override fun run() {
        when (mode) {
            0 -> {
                val host = first as Registry
                val executor = second as Executor
                val l = third as core.Listener
                // Registers the listener in the set and records in the map which executor it
                // should be called on. Both collections are reached through unchecked casts to
                // mutable types. Adding a listener that is already present leaves the set
                // unchanged, but its map entry is overwritten with the new executor.
                host.preferences.also { p ->
                    (p.listeners as MutableSet<Any?>).add(l)
                    (p.executors as MutableMap<Any?, Any?>)[l] = executor
                }
            }
            1 -> {
                val holder = first as camera.CameraSessionHolder
                val session = second as CameraCaptureSession
                val surface = third as Surface
                // The binding uses the holder's state object rather than the holder itself, and
                // passes the session and surface through unchanged.
                camera.SurfaceBinder.bind(holder.state, session, surface)
            }
            2 -> {
                val controller = first as capture.Controller
                val executor = second as Executor
                val callback = third as app.ralnevio.ActivityHolder
                controller.register(executor, callback)
            }
            4 -> {
                val holder = first as core.LiveDataHolder
                // The cast for the old observer is nullable so it may be absent. The new
                // observer's cast is not nullable, so a null third argument makes the cast throw
                // before the live data is touched.
                val oldObserver = second as Observer<Any?>?
                val newObserver = third as Observer<Any?>
                val live = holder.liveData
                // The old observer is optional and is skipped when null. The new one is always
                // passed to observeForever, and only after the old one has been handled.
                if (oldObserver != null) live.removeObserver(oldObserver)
                live.observeForever(newObserver)
            }
            5 -> {
                val toggle = first as util.Toggle
                val whenEnabled = second as Runnable
                val whenDisabled = third as Runnable
                // Exactly one of the two runnables runs, chosen by toggle.enabled at run time, on the
                // thread running this one.
                if (toggle.enabled) whenEnabled.run() else whenDisabled.run()
            }
            6 -> {
                // Only the third component of the ValueHolder is reported, and the rest of the
                // holder is ignored.
                val app = (first as util.ValueHolder).third
                // Always ends in an exception after reporting.
                support.Reporter.report(app)
                throw NullPointerException()
            }
            7 -> {
                val dispatcher = first as events.Dispatcher
                val a = second as util.Item
                val b = third as Map.Entry<*, *>
                dispatcher.dispatch(a, b)
            }
            8 -> {
                val host = first as preview.SurfaceHost
                val request = second as capture.Request
                val completer = third as CallbackToFutureAdapter.Completer<Any?>
                // The impl is reset before anything else, so both paths below start from the reset
                // state.
                val impl = host.impl
                impl.reset()
                // If a request was already marked pending, the flag is cleared and the incoming
                // request is cancelled at once. Its callback gets a null result, and the completer
                // passed to this task is not stored on this path.
                if (impl.pending) {
                    impl.pending = false
                    request.cancel()
                    request.callback.onResult(null)
                } else {
                    // The request, completer and resolution are stored on impl, and ready is
                    // cleared, all before tryApply runs. This way tryApply works with this
                    // request's values rather than those of an earlier one.
                    impl.request = request
                    impl.completer = completer
                    val size = request.resolution
                    impl.size = size
                    impl.ready = false
                    // When tryApply returns false, the surface holder is asked for a fixed size
                    // equal to the requested resolution. For example, a 1920x1080 request leads to
                    // setFixedSize(1920, 1080).
                    if (!impl.tryApply()) {
                        Logger.info("SurfaceViewImpl", "Wait for new Surface creation.")
                        impl.host.view.holder.setFixedSize(size.width, size.height)
                    }
                }
            }
            9 -> {
                val initializer = first as emoji.EmojiInitializer
                val result = second as emoji.MetadataRepoLoaderCallback
                val pool = third as ThreadPoolExecutor
                // Any throwable, including the missing-provider exception below, goes to result.onFailed
                // and shuts the pool down. On success the pool stays open because the loader and
                // callback keep using it.
                try {
                    // A null config is turned into an exception, so a device without a font
                    // provider goes through the same failure path as any other error.
                    val fetched = emoji.DefaultEmojiConfig.create(initializer.context)
                    if (fetched == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val fontHolder = fetched.loader
                    // The executor is written while holding the loader's own lock object, so other
                    // code that takes the same lock sees the new value.
                    synchronized(fontHolder.lock) {
                        fontHolder.executor = pool
                    }
                    // The callback carries both the result callback and the pool, so the pool
                    // reaches the loader's completion along with the place to report the outcome.
                    fontHolder.load(emoji.EmojiResultCallback(result, pool))
                } catch (t: Throwable) {
                    result.onFailed(t)
                    pool.shutdown()
                }
            }
            10 -> {
                val manager = first as UpdateApplicationManager
                // The arguments are captured with the manager first, but showPrompt takes it last,
                // after the prompt and the activity.
                UpdateApplicationManager.showPrompt(
                    second as update.UpdatePrompt,
                    third as AppCompatActivity,
                    manager
                )
            }
            11 -> {
                val events = first as com.applovin.impl.EventTracker
                val spec = second as com.applovin.impl.sdk.ad.TrackingSpec
                val completion = third as results.Completion
                // Mode 11 tracks a single spec, and mode 12 below passes a whole list. Both hand
                // the same completion object through to the tracker.
                com.applovin.impl.EventTracker.trackEvent(events, spec, completion)
            }
            12 -> {
                val events = first as com.applovin.impl.EventTracker
                val specs = second as MutableList<com.applovin.impl.sdk.ad.TrackingSpec>
                val completion = third as results.Completion
                com.applovin.impl.EventTracker.trackEvents(events, specs, completion)
            }
            13 -> {
                val host = first as com.applovin.impl.adview.AdViewController
                val key = second as String
                val value = third as String
                com.applovin.impl.adview.AdViewController.setPageValue(host, key, value)
            }
            14 -> {
                val request = first as NetworkRequest
                val response = second as NetworkResponse
                val listener = third as RequestTask.Listener
                NetworkRequest.deliverResponse(request, response, listener)
            }
            15 -> {
                val submitter = first as TaskSubmitter
                // Despite the name, the second argument here must be an Executor. It is passed as
                // the middle parameter of submit.
                val payload = second as Executor
                val listener = third as TaskSubmitter.Listener
                TaskSubmitter.submit(submitter, payload, listener)
            }
            16 -> {
                val adListener = first as MaxAdReviewListener
                val parameters = second as String
                val ad = third as MaxAd
                // The string argument is passed ahead of the ad, matching the helper's parameter
                // order rather than the order in which they were captured.
                com.applovin.impl.AdListenerHelper.onCreativeIdGenerated(adListener, parameters, ad)
            }
            17 -> {
                val host = first as MaxAdViewImpl
                val from = second as com.applovin.impl.mediation.ads.MediatedAdHolder.Listener
                val to = third as com.applovin.impl.mediation.MediatedAdLoader.AdListener
                MaxAdViewImpl.switchAdListener(host, from, to)
            }
            18 -> {
                val listener = first as MaxFullscreenAdImpl.Listener
                val tag = second as String
                val error = third as MaxError
                MaxFullscreenAdImpl.Listener.notifyAdLoadFailed(listener, tag, error)
            }
            19 -> {
                val tracker = first as ViewabilityTracker
                val tag = second as String
                val finishing = third as Runnable
                ViewabilityTracker.endSession(tracker, tag, finishing)
            }
            20 -> {
                val tracker = first as ViewabilityTracker
                val container = second as View
                // The cast to List<Nothing> is unchecked, so the element types are not verified at
                // this point.
                val areas = third as List<Nothing>
                ViewabilityTracker.startTracking(tracker, container, areas)
            }
            21 -> {
                val dispatcher = first as com.applovin.impl.sdk.network.PostbackDispatcher
                val payload = second as com.applovin.impl.sdk.network.PostbackRequest
                val callback = third as AppLovinPostbackListener
                com.applovin.impl.sdk.network.PostbackDispatcher.dispatchPostback(dispatcher, payload, callback)
            }
            22 -> {
                val imageRequest = first as com.applovin.impl.sdk.ImageRequest
                val bitmap = second as Bitmap
                val view = third as ImageView
                ImageViewUtils.showBitmap(imageRequest, bitmap, view)
            }
            23 -> {
                val bridge = first as com.applovin.impl.ConsentFlowBridge
                val options = second as com.applovin.impl.ConsentFlowOptions
                val activity = third as Activity
                com.applovin.impl.ConsentFlowBridge.showConsentFlow(bridge, options, activity)
            }
            24 -> {
                val manager = first as PersistentPostbackManager
                val payload = second as com.applovin.impl.sdk.network.PersistentPostbackRequest
                val callback = third as AppLovinPostbackListener
                PersistentPostbackManager.sendPostback(manager, payload, callback)
            }
            25 -> {
                val binder = first as com.applovin.impl.DebuggerListBinder
                val item = second as com.applovin.impl.DebuggerListItem
                val items = third as List<Nothing>
                com.applovin.impl.DebuggerListBinder.bindItems(binder, item, items)
            }
            26 -> {
                // The client is read from the ref only when this branch runs. Whatever the ref
                // holds at that moment is used, not what it held when the task was created.
                val clientRef = first as Ref.ObjectRef<*>
                val version = second as billing.BillingClientVersion
                val context = third as Context
                // Failures are handed to the crash shield instead of being thrown.
                if (!CrashShield.isCrashing(billing.BillingLogger::class.java)) {
                    // Queries subscription purchases, passing a LoggingTask built from the
                    // captured version, the context and a fixed 1.
                    try {
                        (clientRef.element as billing.BillingClientWrapper).queryPurchases(
                            billing.ProductType.SUBS,
                            billing.LoggingTask(version, context, 1)
                        )
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(billing.BillingLogger::class.java, e)
                    }
                }
            }
            27 -> {
                val query = first as billing.Connector
                val productType = second as billing.ProductType
                val completion = third as Runnable
                // This branch is skipped entirely while the shield marks Connector as crashing.
                // Any throwable inside it is reported to the shield rather than propagated.
                if (!CrashShield.isCrashing(billing.Connector::class.java)) {
                    try {
                        val listenerClass = query.listenerClass
                        // The listener interface is only known at runtime, so it is implemented by a proxy.
                        val listenerProxy = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            billing.ListenerHandler(query, productType, completion)
                        )
                        val clientClass = query.clientClass
                        val queryMethod = query.queryMethod
                        var client: Any? = null
                        // The client lookup is guarded separately, against the query instance
                        // instead of the class. If it is skipped or fails, client stays null and
                        // the invoke below still runs with that null client.
                        if (!CrashShield.isCrashing(query)) {
                            try {
                                client = query.client
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(query, e)
                            }
                        }
                        // Calls queryMethod through reflection with the product type's type value
                        // and the proxy, so results arrive at ListenerHandler through the proxy.
                        billing.ReflectionUtils.invoke(queryMethod, clientClass, client, productType.type, listenerProxy)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(billing.Connector::class.java, e)
                    }
                }
            }
            28 -> {
                val connector = first as billing.ConnectorV2
                val productType = second as billing.ProductType
                val listener = third as Runnable
                if (!CrashShield.isCrashing(billing.ConnectorV2::class.java)) {
                    try {
                        val listenerClass = connector.listenerClass
                        // Unlike mode 27, the handler receives the product type and the runnable
                        // packed into one array. The type name also comes from productTypeName
                        // rather than a field.
                        val listenerProxy = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            billing.ProxyHandler(connector, arrayOf<Any?>(productType, listener))
                        )
                        val clientClass = connector.clientClass
                        val queryMethod = connector.queryMethod
                        var client: Any? = null
                        // As in mode 27, a failed or skipped client lookup leaves client null, and
                        // the reflective call still goes ahead with it.
                        if (!CrashShield.isCrashing(connector)) {
                            try {
                                client = connector.client
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(connector, e)
                            }
                        }
                        billing.ReflectionUtils.invoke(
                            queryMethod,
                            clientClass,
                            client,
                            connector.productTypeName(productType),
                            listenerProxy
                        )
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(billing.ConnectorV2::class.java, e)
                    }
                }
            }
            else -> {
                // Any mode value without its own branch, negative values included, lands here. Its
                // arguments must therefore be a handler, a request and a bundle.
                val handler = first as com.facebook.login.WebLoginMethodHandler
                val request = second as com.facebook.login.LoginRequest
                val bundle = third as Bundle
                try {
                    // On success onComplete gets the bundle and a null error. If validateResult or this
                    // first onComplete throws FacebookException, onComplete runs again in the catch with
                    // a null bundle and the error.
                    handler.validateResult(bundle, request)
                    handler.onComplete(request, bundle, null)
                } catch (error: com.facebook.FacebookException) {
                    handler.onComplete(request, null, error)
                }
            }
        }
    }
}
