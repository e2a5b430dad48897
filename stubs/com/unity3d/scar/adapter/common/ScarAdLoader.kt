// Stand-in for the SCAR adapter's ad loader (no ad SDK here): a type only; no member of it is called.
package com.unity3d.scar.adapter.common

class ScarAdLoader
