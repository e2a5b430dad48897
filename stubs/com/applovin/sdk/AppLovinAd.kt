// Stand-in for AppLovin's ad interface: no ad ever loads here, so it is a type only.
package com.applovin.sdk

interface AppLovinAd
