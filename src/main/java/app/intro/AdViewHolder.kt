package app.intro

import androidx.recyclerview.widget.RecyclerView
import app.databinding.NativeAdBinding

/** A full-screen native-ad page of the onboarding pager; IntroAdapter binds it by position. */
class AdViewHolder(
    val adapter: IntroAdapter,
    val binding: NativeAdBinding,
) : RecyclerView.ViewHolder(binding.root)
