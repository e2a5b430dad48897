// Stand-in for Glide's AssetUriLoader under its obfuscated name: the real loader (file:///android_asset/ URIs) with the given fetcher factory.
package d5

import android.content.res.AssetManager
import com.bumptech.glide.load.model.AssetUriLoader

class b_2(assetManager: AssetManager, factory: a_2) : AssetUriLoader<Any>(assetManager, factory)
