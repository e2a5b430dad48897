/*
 * Shows the language picker with a native ad and logs open events. It chooses a starting language
 * and moves that entry to the top of the list, marked as selected. The starting language is the
 * stored "KEY_LANGUAGE" value if there is one; otherwise it is the device language when that is in
 * a fixed set, and "en" for anything else. List taps and the done icon go to LanguageStartCallback
 * with arguments 0 and 1. Each resume posts a LanguageStartRunnable one second later, while
 * onPause and onResume keep isPaused current.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.language_start

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import viewutils.ViewBindingUtils
import com.welvora.library.Utils.EventTrackingHelper
import com.welvora.library.Utils.RemoteConfigHelper
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import model.LanguageItem
import databinding.ActivityLanguageStartBinding
import extensions.onClick
import app.ui.SplashViewModel
import language.LanguageAdapter
import languagestart.LanguageStartCallback
import repository.LanguageRepository
import tasks.LanguageStartRunnable
import java.util.Locale

class LanguageStartActivity : BaseActivity<ActivityLanguageStartBinding, SplashViewModel>() {
    private val tag = "LanguageStartActivity"
    private lateinit var adapter: LanguageAdapter
    private var isPaused = false
    private var isAdShown = false
    private val languages = arrayListOf<LanguageItem>()
    var selectedLanguage = ""
    private var openCount: Long = 1

    override fun initView() {
        // This replaces the initial value of 1 with the remote "countOpenSplash" number before any
        // event is logged.
        openCount = RemoteConfigHelper.getInstance().get_config_long(this, "countOpenSplash")

        // Events are logged only while the "isLogEventLanguageFO" flag is false. The flag is set
        // only inside the openCount <= 10 branch, so when openCount is above 10,
        // "language_fo_open" is logged on every visit.
        if (!RemoteConfigHelper.getInstance().get_config(this, "isLogEventLanguageFO")){
            // Log event
            EventTrackingHelper.logEvent(this,"language_fo_open")

            if (openCount <= 10){
                Log.d(tag, "logEventOnCreate: $openCount")
                // For example, an openCount of 3 logs "language_fo_open_3".
                EventTrackingHelper.logEvent(this,"language_fo_open_$openCount")
                RemoteConfigHelper.getInstance().set_config(this,"isLogEventLanguageFO",true)
            }
        }

        loadNativeAd(binding.frAds, "native_language", "native_language", R.layout.ads_native_language, R.layout.ads_shimmer_language, R.layout.ads_native_language)

        val lang = Locale.getDefault().language
        val listLanguage = listOf("fr", "pt", "es", "de", "hi", "in", "en")
        // A stored preference always wins. With nothing stored, a device language of "de" gives
        // "de", while "it" falls back to "en" because it is not in listLanguage.
        if (getSharedPreferences("data", Context.MODE_PRIVATE).getString("KEY_LANGUAGE", "").toString() == "") {
            if (listLanguage.contains(lang)) {
                selectedLanguage = lang
            } else {
                selectedLanguage = "en"
            }
        } else {
            selectedLanguage = getSharedPreferences("data", Context.MODE_PRIVATE).getString("KEY_LANGUAGE", "").toString()
        }

        adapter = LanguageAdapter(this, LanguageStartCallback(this, 0), 1)
        binding.recyclerView.adapter = adapter
        onClick(binding.ivDone, LanguageStartCallback(this, 1))

        languages.clear()
        languages.addAll(LanguageRepository.getLanguages())
        // index stays 0 when no code matches, so the first repository item becomes the selected
        // one. With duplicate codes, the last match wins.
        var index = 0
        languages.forEachIndexed { i, languageStartItem ->
            if (languageStartItem.code == selectedLanguage) {
                index = i
            }
        }
        // This moves the selected item to the front. For example, a match at index 4 is removed
        // and reinserted at 0, and items 0 to 3 each shift down by one.
        val languageItem = languages[index]
        languageItem.selected = true
        languages.removeAt(index)
        languages.add(0, languageItem)

        adapter.items.clear()
        adapter.items.addAll(languages)
        adapter.notifyDataSetChanged()
    }

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    // Binds the inflated layout; fails with the id of the first missing view
    override fun createBinding(): ActivityLanguageStartBinding {
        val view = layoutInflater.inflate(R.layout.activity_languge_start, null, false)
        // missingId tracks the view being looked up, so the exception names the first one that is
        // absent.
        var missingId = R.id.fr_ads
        val frAds = ViewBindingUtils.findChildViewById(R.id.fr_ads, view) as FrameLayout?
        if (frAds != null) {
            missingId = R.id.iv_done
            val ivDone = ViewBindingUtils.findChildViewById(R.id.iv_done, view) as ImageView?
            if (ivDone != null) {
                missingId = R.id.recyclerView
                val recyclerView = ViewBindingUtils.findChildViewById(R.id.recyclerView, view) as RecyclerView?
                if (recyclerView != null) {
                    val root = view as LinearLayout
                    missingId = R.id.rl_top
                    if ((ViewBindingUtils.findChildViewById(R.id.rl_top, view) as RelativeLayout?) != null) {
                        missingId = R.id.tv_language
                        if ((ViewBindingUtils.findChildViewById(R.id.tv_language, view) as TextView?) != null) {
                            // rl_top and tv_language are required to exist but are left out of the
                            // binding.
                            return ActivityLanguageStartBinding(root, frAds, ivDone, recyclerView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Back finishes the whole task instead of returning to an earlier screen.
     */
    override fun onBackPress() {
        finishAffinity()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        Log.d(tag, "onPause: ")
    }

    override fun onResume() {
        super.onResume()
        Log.d(tag, "onResume: ")
        isPaused = false
        // Every resume posts a new runnable 1000 ms ahead on the main thread. Nothing here removes
        // a pending one, so quick pause and resume cycles queue several of them.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(LanguageStartRunnable(this, 1), 1000)
    }

    override fun onStop() {
        super.onStop()
        Log.d(tag, "onStop: ")
    }
    companion object {
        /**
         * This value lives in the companion, so it is shared by all instances of the activity for
         * the life of the process.
         */
        var isShown = false
    }
}
