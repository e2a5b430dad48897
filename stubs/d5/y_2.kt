// Stand-in for Glide's ModelLoaderFactory: F(factory) builds the loader; as the real interface, build goes through F and teardown does nothing.
package d5

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

interface y_2 : ModelLoaderFactory<Any, Any> {
    fun F(factory: c0_2): x_2

    @Suppress("UNCHECKED_CAST")
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Any, Any> =
        F(c0_2(multiFactory)) as ModelLoader<Any, Any>

    override fun teardown() {}
}
