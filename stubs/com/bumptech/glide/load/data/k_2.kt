// Stand-in for Glide's merged asset-path fetchers: kind 0 = StreamAssetPathFetcher (InputStream), any other kind = FileDescriptorAssetPathFetcher; the real fetcher does the work.
package com.bumptech.glide.load.data

import android.content.res.AssetManager

@Suppress("UNCHECKED_CAST")
class k_2(assetManager: AssetManager, path: String, @JvmField val kind: Int) : DataFetcher<Any> by (
    if (kind == 0) StreamAssetPathFetcher(assetManager, path) else FileDescriptorAssetPathFetcher(assetManager, path)
) as DataFetcher<Any>
