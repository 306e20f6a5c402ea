package net.soltezo

import id.s_2
import id.x_2
import od.g_2

object NetworkInterceptor : s_2 {

    override fun a(chain: s_2.a_2): x_2 {
        // Any chain that is not a g_2 throws ClassCastException here.
        val realChain = chain as g_2
        // Copies the chain with only the exchange replaced, the other arguments keep their defaults
        return g_2.d(realChain, 0, realChain.e().q(realChain), null, 0, 0, 0, 61, null)
            .a(realChain.i())
    }

}
