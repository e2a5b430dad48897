// Stand-in for the Vungle SDK's metric: its type.
package com.vungle.ads

class Metric(@JvmField val type: MetricType)
