// Stand-in for an AppLovin debugger list item: a type only (no ad SDK here).
package com.applovin.impl

open class DebuggerListItem
