// Stand-in for Glide's UriLoader under its obfuscated name: the real loader (file, content and android.resource URIs) with the given fetcher factory.
package d5

import com.bumptech.glide.load.model.UriLoader

class h0_2(factory: g0_2) : UriLoader<Any>(factory)
