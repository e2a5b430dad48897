// Stand-in for EmojiCompat's initializer (emoji2 is not served): the context it loads the font for.
package emoji

import android.content.Context

class EmojiInitializer(@JvmField val context: Context)
