// Stand-in for the Facebook SDK's FacebookException.
package com.facebook

open class v_2(message: String?) : RuntimeException(message)
