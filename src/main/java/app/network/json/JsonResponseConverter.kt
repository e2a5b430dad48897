package app.network.json

import com.facebook.appevents.i_2
import app.network.json.a_2
import nf.o_2
import okhttp3.ResponseBody

internal class JsonResponseConverter(
    private val kType: o_2
) : a_2<ResponseBody, Any?> {
    companion object {
        /**
         * One instance is shared by every converter.
         */
        private val json = i_2.a(JsonConfig)
    }

    /**
     * A null body yields null. use closes the body even when parsing throws.
     */
    override fun convert(value: ResponseBody?): Any? {
        return value.use {
            val responseJson = it?.string() ?: return@use null
            json.a(i_2.F(fg.b_2.d.b, kType), responseJson)
        }
    }
}
