// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory: j(assets, path) builds the fetcher; the real buildFetcher goes through j.
package d5

import android.content.res.AssetManager
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.AssetUriLoader

interface a_2 : AssetUriLoader.AssetFetcherFactory<Any> {
    fun j(assetManager: AssetManager, path: String): DataFetcher<*>

    @Suppress("UNCHECKED_CAST")
    override fun buildFetcher(assetManager: AssetManager, assetPath: String): DataFetcher<Any> =
        j(assetManager, assetPath) as DataFetcher<Any>
}
