@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.soltezo

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

object NetworkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Any chain that is not a RealInterceptorChain throws ClassCastException here.
        val realChain = chain as RealInterceptorChain
        // Copies the chain with only the exchange replaced, the other arguments keep their defaults
        return realChain.copy(exchange = realChain.call.initExchange(realChain))
            .proceed(realChain.request())
    }

}
