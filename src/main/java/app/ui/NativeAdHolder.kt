/*
 * Holder for a native-ad row, keeping its adapter, binding and root view's context.
 */
package app.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NativeAdBinding

class NativeAdHolder(val adapter: GalleryAdapter, val binding: NativeAdBinding) : RecyclerView.ViewHolder(binding.root)  {
    val context: Context = binding.root.context
}
