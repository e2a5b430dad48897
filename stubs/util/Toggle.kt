// Stand-in for an obfuscated on/off flag read when a deferred choice runs.
package util

class Toggle(@JvmField var enabled: Boolean)
