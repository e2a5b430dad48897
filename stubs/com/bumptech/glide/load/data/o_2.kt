// Stand-in for Glide's StreamLocalUriFetcher under its obfuscated name: the real fetcher (an InputStream from a content resolver).
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri

class o_2(resolver: ContentResolver, uri: Uri) : StreamLocalUriFetcher(resolver, uri)
