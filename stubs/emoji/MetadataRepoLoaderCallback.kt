// Stand-in for EmojiCompat's MetadataRepoLoaderCallback: onLoaded(font) = loaded, onFailed(throwable) = failed.
package emoji

abstract class MetadataRepoLoaderCallback {
    abstract fun onLoaded(loaded: Any?)
    abstract fun onFailed(t: Throwable)
}
