// Stand-in for an IronSource controller message: a type only (no ad SDK here).
package com.ironsource

open class ControllerMessage
