// Stand-in for a Vungle executor: a type only (no ad SDK here).
package com.vungle.ads.internal.executor

open class VungleExecutor
