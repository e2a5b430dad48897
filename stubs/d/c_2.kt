// Stand-in for AndroidX's ActivityResultCallback: a(result) receives an activity result (a d.b_2).
package d

fun interface c_2 {
    fun a(result: Any?)
}
