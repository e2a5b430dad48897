package app.intro

import androidx.recyclerview.widget.RecyclerView
import app.databinding.IntroItemBinding

/** A content page of the onboarding pager. */
class IntroViewHolder(val binding: IntroItemBinding) : RecyclerView.ViewHolder(binding.root)
