/*
 * Lets the user pick an app language from a list and store it in the "data" shared preferences
 * under "KEY_LANGUAGE" before moving on to MainActivity. initView shows a banner, fills a
 * LanguageAdapter from LanguageRepository and marks the entry whose code equals the stored value
 * as selected. List, back and check clicks each go to a LanguageCallback built with a different
 * integer argument (0, 1 and 2). createBinding must succeed before initView can touch binding.
 * saveAndContinue stores selectedLanguage and replaces the whole task with MainActivity.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.language

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import viewutils.ViewBindingUtils
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.main.MainActivity
import databinding.ActivityLanguageBinding
import extensions.hide
import extensions.onClick
import app.ui.SplashViewModel
import language.LanguageAdapter
import language.LanguageCallback
import repository.LanguageRepository

class LanguageActivity: BaseActivity<ActivityLanguageBinding, SplashViewModel>() {
    private lateinit var adapter: LanguageAdapter
    /**
     * Public and mutable, with a default of "en": saveAndContinue stores whatever value it holds
     * when called, and initView overwrites it only when a repository code matches the stored
     * preference.
     */
    var selectedLanguage: String? = "en"

    override fun initView() {
        loadBanner(binding.frBanner, "banner_all")
        adapter = LanguageAdapter(this, LanguageCallback(this, 0), 0)
        binding.recyclerView.adapter = adapter
        onClick(binding.ivBack, LanguageCallback(this, 1))
        onClick(binding.ivCheck, LanguageCallback(this, 2))
        // The confirm icon starts hidden, and nothing in this class makes it visible again.
        binding.ivCheck.hide()

        val lanngs = LanguageRepository.getLanguages()
        lanngs.forEach {
            // The preference is read again for every item. If no code equals the stored value, no
            // item is marked and selectedLanguage keeps its current value. If two items share the
            // code, both are marked and the last one sets selectedLanguage.
            if (getSharedPreferences("data", Context.MODE_PRIVATE).getString("KEY_LANGUAGE", "").toString() == it.code) {
                selectedLanguage = it.code
                it.selected = true
            }
        }
        // The items are replaced in place, and then the whole list is redrawn, because
        // notifyDataSetChanged gives no finer change information.
        adapter.items.clear()
        adapter.items.addAll(lanngs)
        adapter.notifyDataSetChanged()
    }

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    // Binds the inflated layout; fails with the id of the first missing view
    override fun createBinding(): ActivityLanguageBinding {
        val view = layoutInflater.inflate(R.layout.activity_language, null, false)
        // missingId always holds the view currently being looked up, so the exception names the
        // first absent one. For example, if iv_check is missing, the message carries the resource
        // name for R.id.iv_check.
        var missingId = R.id.fr_banner
        val frBanner = ViewBindingUtils.findChildViewById(R.id.fr_banner, view) as FrameLayout?
        if (frBanner != null) {
            missingId = R.id.iv_back
            val ivBack = ViewBindingUtils.findChildViewById(R.id.iv_back, view) as ImageView?
            if (ivBack != null) {
                missingId = R.id.iv_check
                val ivCheck = ViewBindingUtils.findChildViewById(R.id.iv_check, view) as ImageView?
                if (ivCheck != null) {
                    missingId = R.id.recyclerView
                    val recyclerView = ViewBindingUtils.findChildViewById(R.id.recyclerView, view) as RecyclerView?
                    if (recyclerView != null) {
                        // rl_top and tv_language must exist for the layout to pass, but they are
                        // not passed into the binding.
                        val root = view as LinearLayout
                        missingId = R.id.rl_top
                        if ((ViewBindingUtils.findChildViewById(R.id.rl_top, view) as RelativeLayout?) != null) {
                            missingId = R.id.tv_language
                            if ((ViewBindingUtils.findChildViewById(R.id.tv_language, view) as TextView?) != null) {
                                return ActivityLanguageBinding(root, frBanner, ivBack, ivCheck, recyclerView)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun saveAndContinue() {
        // This writes to the same "data" preferences file that initView and LanguageStartActivity
        // read the language from.
        val context: Context = baseContext
        val lang = selectedLanguage
        // A null or empty selection skips the write, so any previously stored language stays in
        // place.
        if (lang != null && lang != "") {
            val prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString("KEY_LANGUAGE", lang)
            editor.apply()
        }
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // finishAffinity finishes this activity and the ones below it in the task, so going back
        // from MainActivity does not return to the picker.
        finishAffinity()
    }
}
