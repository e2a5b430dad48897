// Stand-in for Glide's UriLoader.LocalUriFetcherFactory: q(uri) builds the fetcher; the real build goes through q.
package d5

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.model.UriLoader

interface g0_2 : UriLoader.LocalUriFetcherFactory<Any> {
    fun q(uri: Uri): e_2

    @Suppress("UNCHECKED_CAST")
    override fun build(uri: Uri): DataFetcher<Any> = q(uri) as DataFetcher<Any>
}
