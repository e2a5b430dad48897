// Stand-in for a Vungle file-path helper: a type only (no ad SDK here).
package com.vungle.ads.internal.util

open class PathProvider
