// Stand-in for kotlin.reflect.KType under its obfuscated name: the real interface.
package nf

typealias o_2 = kotlin.reflect.KType
