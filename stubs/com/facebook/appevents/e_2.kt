// Stand-in for the Facebook SDK's AppEvent: e is the event's name.
package com.facebook.appevents

class e_2(@JvmField val e: String)
