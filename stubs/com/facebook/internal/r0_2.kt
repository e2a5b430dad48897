// Stand-in for EmojiCompat's MetadataRepoLoaderCallback: i(font) = loaded, j(throwable) = failed.
package com.facebook.internal

abstract class r0_2 {
    abstract fun i(loaded: Any?)
    abstract fun j(t: Throwable)
}
