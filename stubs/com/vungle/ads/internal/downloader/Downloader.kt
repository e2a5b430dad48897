// Stand-in for Vungle's downloader: a type only (no ad SDK here).
package com.vungle.ads.internal.downloader

open class Downloader
