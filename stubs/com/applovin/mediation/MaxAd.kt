// Stand-in for AppLovin's MaxAd: no ad ever loads here, so it is a type only.
package com.applovin.mediation

interface MaxAd
