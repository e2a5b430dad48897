// Stand-in for Glide's ModelLoader under its obfuscated name: the real interface.
package d5

typealias x_2 = com.bumptech.glide.load.model.ModelLoader<*, *>
