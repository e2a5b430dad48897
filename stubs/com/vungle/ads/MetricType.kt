// Stand-in for the Vungle SDK's metric types: the one reported here.
package com.vungle.ads

enum class MetricType { AD_VISIBILITY }
