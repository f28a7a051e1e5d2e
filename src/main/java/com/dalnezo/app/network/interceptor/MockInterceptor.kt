/*
 * Returns a canned borrow-status reply for one endpoint so the app can run without a live backend
 * for it. Each request gets a 200 JSON response builder, but it is used only when the path
 * matches; every other request goes to the network as normal.
 */
package com.dalnezo.app.network.interceptor

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MockInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val responseBuilder = Response.Builder()
            .code(200)
            .message("")
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .addHeader("content-type", "application/json");

        // The match is a substring test on the encoded path, so any path containing this segment
        // gets the fixed body, whatever its query or host.
        if (chain.request().url.encodedPath.contains("app/rent/queryBorrowStatus")) {
            val res = """
{
 "code": 200,
 "message": "Succeed",
 "timestamp": 1582032316,
 "data": {
   "is_borrow": 1,
   "order": {
       "rent_no": "HY00000001",
       "actual_fee": "0",
       "rent_at": "12646",
       "back_at": "0",
       "status": "1",
       "rent_outlets": "tencent building",
   "back_outlets": "",
   "free_time": "5",
   "price": "5",
   "price_time": "5",
   "low_limit": "5",
   "top_limit": "5",
   "flat_fee": 0,
   "flat_fee_time":0,
   "ladder_price":0,
   "ladder_time":0,
       "maximum_fee":100
   }
 }
} 
           """.trimIndent()
            val responseBody = res.toResponseBody("application/json".toMediaTypeOrNull())
            responseBuilder.body(responseBody)
            return responseBuilder.build()
        }
        // Unmatched requests continue down the chain unchanged.
        return chain.proceed(chain.request())
    }
}
