/*
 * A Volley string request sent by POST to the given URL, which hands the response body or error to
 * the supplied listeners. getHeaders adds a key header and a JSON content type to each request.
 */
package com.ralsanix.fake.call

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import java.util.HashMap

class TitleDataRequest(
    url: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {

    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["X-SecretKey"] = "YOUR_SECRET_KEY"
        headers["Content-Type"] = "application/json"
        return headers
    }
}
