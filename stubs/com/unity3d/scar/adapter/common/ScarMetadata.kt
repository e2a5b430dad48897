// Stand-in for Unity's SCAR ad metadata: the placement it is for.
package com.unity3d.scar.adapter.common

class ScarMetadata(@JvmField val placementId: String?)
