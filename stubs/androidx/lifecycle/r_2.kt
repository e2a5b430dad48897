// Stand-in for an obfuscated lifecycle piece handed to AppLovin's ad renderer (h2_2.b): a type only.
package androidx.lifecycle

open class r_2
