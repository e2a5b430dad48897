/*
 * Shows one image whose path comes in the launching intent's bundle, loading it through Glide as a
 * bitmap into a custom target, with a banner ad and a back button that finishes the screen.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.gallery

import com.bumptech.glide.Glide
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import databinding.PreviewBinding
import extensions.setSafeClick
import app.ui.SplashViewModel
import app.gallery.PreviewImageTarget

class PreviewActivity : BaseActivity<PreviewBinding, SplashViewModel>() {


    override fun createBinding(): PreviewBinding {
        return PreviewBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun initView() {
        loadBanner(binding.frAds, "banner_all")
        // A missing bundle or key becomes the text "null", which is what Glide is then asked to
        // load.
        val pathImage = intent.getBundleExtra("data_bundle")?.getString("put_path_image_preview").toString()
        Glide.with(this)
            .asBitmap()
            .load(pathImage)//Anything that Glide supports
            .into(PreviewImageTarget(this@PreviewActivity))

        binding.ivBack.setSafeClick {
            finish()
        }

    }

}
