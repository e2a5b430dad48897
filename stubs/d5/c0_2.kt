// Stand-in for Glide's MultiModelLoaderFactory: a(model, data) builds the loader through the real factory it wraps.
package d5

import com.bumptech.glide.load.model.MultiModelLoaderFactory

class c0_2(@JvmField val factory: MultiModelLoaderFactory) {
    @Suppress("UNCHECKED_CAST")
    fun a(modelClass: Class<*>, dataClass: Class<*>): x_2 =
        factory.build(modelClass as Class<Any>, dataClass as Class<Any>)
}
