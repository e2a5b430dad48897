// Stand-in for the Facebook SDK's login request: result and error hold its outcome once completed.
package com.facebook.login

import android.os.Bundle
import com.facebook.FacebookException

class LoginRequest {
    @JvmField var result: Bundle? = null
    @JvmField var error: FacebookException? = null
}
