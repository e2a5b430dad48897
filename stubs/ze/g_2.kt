// Stand-in for kotlin's Continuation, untyped: a Continuation<Any?> (context + resumeWith).
package ze

import kotlin.coroutines.Continuation

interface g_2 : Continuation<Any?>
