// Stand-in for the Facebook SDK's web login handler: i(values, request) checks a login result (v_2 when it has an error or no access token), n(request, values, error) completes the request with the result or the error.
package com.facebook.login

import android.os.Bundle
import com.facebook.v_2

open class a_2 {
    open fun i(values: Bundle, request: s_2) {
        values.getString("error")?.let { throw v_2(values.getString("error_message") ?: it) }
        if (values.getString("access_token").isNullOrEmpty()) throw v_2("No access token in the login result")
    }

    open fun n(request: s_2, values: Bundle?, error: v_2?) {
        request.result = values
        request.error = error
    }
}
