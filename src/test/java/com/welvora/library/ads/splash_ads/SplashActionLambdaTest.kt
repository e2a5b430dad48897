package com.welvora.library.ads.splash_ads

import kotlin.jvm.internal.c0_2
import nf.q_2
import nf.r_2
import org.junit.Assert.assertEquals
import org.junit.Test

class SplashActionLambdaTest {
    @Test
    fun collectionAndStringKinds() {
        // kind 12 is kotlin's AbstractCollection.toString element renderer
        val coll = object : AbstractList<Any?>() {
            override val size = 0
            override fun get(index: Int) = null
        }
        assertEquals("(this Collection)", SplashActionLambda(coll, 12)(coll))
        assertEquals("7", SplashActionLambda(coll, 12)(7))
        assertEquals("null", SplashActionLambda(coll, 12)(null))
        val list = arrayListOf("a")
        SplashActionLambda(list, 13)("b")
        assertEquals(listOf("a", "b"), list)
        assertEquals(42, SplashActionLambda({ 42 }, 15)(null))
        assertEquals("ab", SplashActionLambda("a", 3)("b"))
    }

    @Test
    fun typeProjectionRendering() {
        val render = SplashActionLambda(Unit, 14)
        val int = c0_2(Int::class.javaPrimitiveType!!, false)
        assertEquals("*", render(q_2(null, int)))
        assertEquals("java.lang.Integer", render(q_2(r_2.INVARIANT, int)))
        assertEquals("in java.lang.String?", render(q_2(r_2.IN, c0_2(String::class.java, true))))
        assertEquals("out T", render(q_2(r_2.OUT, "T")))
    }
}
