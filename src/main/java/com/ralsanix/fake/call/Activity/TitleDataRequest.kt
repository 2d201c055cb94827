/*
 * Builds a Volley POST string request whose headers carry a fixed X-SecretKey value and a JSON
 * content type; responses and errors go to the given listeners.
 */
package com.ralsanix.fake.call.Activity

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class TitleDataRequest (private val url:String,listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(Request.Method.POST, url, listener, errorListener) {
    @Throws(com.android.volley.AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()

        headers["X-SecretKey"] =  "YOUR_SECRET_KEY"
        headers["Content-Type"] = "application/json"
        return headers
    }

}
