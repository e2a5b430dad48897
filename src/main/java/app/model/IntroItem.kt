/*
 * Describes an onboarding page by resource ids and reuses the title id as the marker for the
 * page's kind.
 */
package app.model

/**
 * One onboarding page: image, title and text resources. A page whose [titleRes] is 2025 is a
 * full-screen native-ad page (see IntroAdapter.getItemViewType); [type] reads that marker.
 */
data class IntroItem(
    val imageRes: Int,
    val titleRes: Int,
    val contentRes: Int,
) {
    val type: Int get() = titleRes
}
