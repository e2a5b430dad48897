// Stand-in for the Facebook SDK's web login handler: validateResult(values, request) checks a login result (FacebookException when it has an error or no access token), onComplete(request, values, error) completes the request with the result or the error.
package com.facebook.login

import android.os.Bundle
import com.facebook.FacebookException

open class WebLoginMethodHandler {
    open fun validateResult(values: Bundle, request: LoginRequest) {
        values.getString("error")?.let { throw FacebookException(values.getString("error_message") ?: it) }
        if (values.getString("access_token").isNullOrEmpty()) throw FacebookException("No access token in the login result")
    }

    open fun onComplete(request: LoginRequest, values: Bundle?, error: FacebookException?) {
        request.result = values
        request.error = error
    }
}
