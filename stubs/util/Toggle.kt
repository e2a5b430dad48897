// Stand-in for a library's on/off flag read when a deferred choice runs.
package util

class Toggle(@JvmField var enabled: Boolean)
