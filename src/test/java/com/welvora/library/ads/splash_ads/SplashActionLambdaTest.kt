/*
 * Exercises SplashActionLambda, a one-argument function object built from a captured value and an
 * int kind that selects its behaviour. Each assertion builds one instance and calls it once. The
 * kinds covered are 12 (rendering collection elements), 13 (adding to a captured list), 15
 * (calling a captured function), 3 (joining strings) and 14 (rendering a KTypeProjection).
 */
package com.welvora.library.ads.splash_ads

import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.reflect.typeOf
import org.junit.Assert.assertEquals
import org.junit.Test
import reflect.TypeReference

class SplashActionLambdaTest {
    @Test
    fun collectionAndStringKinds() {
        // kind 12 is kotlin's AbstractCollection.toString element renderer
        val coll = object : AbstractList<Any?>() {
            // The list's contents never matter here, because the element is only compared against
            // the collection itself.
            override val size = 0
            override fun get(index: Int) = null
        }
        // An element that is the captured collection itself renders as (this Collection), which
        // stops a self-containing collection from recursing; any other element, null included,
        // uses its string form.
        assertEquals("(this Collection)", SplashActionLambda(coll, 12)(coll))
        assertEquals("7", SplashActionLambda(coll, 12)(7))
        assertEquals("null", SplashActionLambda(coll, 12)(null))
        val list = arrayListOf("a")
        // Kind 13 appends its argument to the captured list in place, so list grows from [a] to
        // [a, b].
        SplashActionLambda(list, 13)("b")
        assertEquals(listOf("a", "b"), list)
        // Kind 15 is called with null and returns 42, the result of the captured function.
        assertEquals(42, SplashActionLambda({ 42 }, 15)(null))
        assertEquals("ab", SplashActionLambda("a", 3)("b"))
    }

    @Test
    fun typeProjectionRendering() {
        val render = SplashActionLambda(Unit, 14)
        // The primitive int class must render as java.lang.Integer, and a true flag adds a
        // trailing ?, as the String case shows.
        val int = TypeReference(Int::class.javaPrimitiveType!!, false)
        assertEquals("*", render(KTypeProjection.STAR))
        assertEquals("java.lang.Integer", render(KTypeProjection(KVariance.INVARIANT, int)))
        assertEquals("in java.lang.String?", render(KTypeProjection(KVariance.IN, TypeReference(String::class.java, true))))
        // any other KType renders by its toString()
        val typeT = object : KType by typeOf<Any>() { override fun toString() = "T" }
        // The prefix is out for OUT and in for IN, with none for INVARIANT, followed by a space
        // and the rendered type.
        assertEquals("out T", render(KTypeProjection(KVariance.OUT, typeT)))
    }
}
