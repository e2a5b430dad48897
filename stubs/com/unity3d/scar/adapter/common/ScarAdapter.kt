// Stand-in for Unity's SCAR ad adapter interface (no ad SDK here): a type only; no member of it is called.
package com.unity3d.scar.adapter.common

interface ScarAdapter
