// Stand-in for Glide's DataFetcher under its obfuscated name: the real interface.
package com.bumptech.glide.load.data

typealias e_2 = DataFetcher<*>
