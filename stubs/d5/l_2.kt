// Stand-in for Glide's ResourceLoader under its obfuscated name: the real loader (resource ids through a Uri loader).
package d5

import android.content.res.Resources
import android.net.Uri
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ResourceLoader

@Suppress("UNCHECKED_CAST")
class l_2(resources: Resources, uriLoader: x_2) : ResourceLoader<Any>(resources, uriLoader as ModelLoader<Uri, Any>)
