// Stand-in for a lifecycle piece handed to AppLovin's ad renderer (AdRenderer.renderAd): a type only.
package support

open class LifecycleHandle
