// Stand-in for the Facebook SDK's fetched app settings: restrictiveDataSetting is the restrictive-data settings JSON.
package com.facebook.internal

class FetchedAppSettings(val restrictiveDataSetting: String?)
