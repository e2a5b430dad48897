// Stand-in for an obfuscated AndroidX callback interface that TaggedHolder implements; none of its members is called here, so it declares none.
package androidx.appcompat.widget

interface t1_2
