// Stand-in for profileinstaller's DiagnosticsCallback: e() = a diagnostic was received, g(code, data) = an install result was received.
package i1

interface p_2 {
    fun e()
    fun g(code: Int, data: Any?)
}
