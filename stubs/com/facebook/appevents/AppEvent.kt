// Stand-in for the Facebook SDK's AppEvent: name is the event's name.
package com.facebook.appevents

class AppEvent(val name: String)
