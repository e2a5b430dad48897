// Stand-in for the ad library's collapsible-banner settings: holds the ad-unit ids the banner is requested with.
package com.welvora.library.ads.collapse_banner_ads

class CollapseBannerBuilder {
    private var ids: List<String> = emptyList()

    fun setListId(listId: List<String>): CollapseBannerBuilder {
        ids = ArrayList(listId)
        return this
    }

    fun getListId(): List<String> = ids
}
