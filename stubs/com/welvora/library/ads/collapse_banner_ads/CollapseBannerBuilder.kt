// Stand-in for the ad library's collapsible-banner settings: holds the ad-unit ids the banner is requested with.
package com.welvora.library.ads.collapse_banner_ads

class CollapseBannerBuilder {
    var listId: List<String> = emptyList()
        private set

    fun setListId(listId: List<String>): CollapseBannerBuilder {
        this.listId = ArrayList(listId)
        return this
    }
}
