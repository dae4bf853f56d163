/*
 * Routes hot-fix log calls to DexLanvoTix. The sampled form keeps its percent, and the flat string
 * form is first regrouped into key/value pairs.
 */
package com.ixvonex.extractor.host.common

import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog

class HotFixLog : IHotFixLog {

    override fun log(action: String, percent: Int, param: Map<String, String>) {
        DexLanvoTix.probLanvoTix(action,percent,param)
    }

    /**
     * For example, ("k1", "v1", "k2") sends only the pair k1 to v1. With no arguments, the action
     * is logged with no pairs.
     */
    override fun log(action: String, vararg params: String) {
        val list = mutableListOf<Pair<String, String>>()
        var i = 0
        // Consecutive values form key/value pairs; an unpaired trailing value is ignored
        while (i < params.size) {
            if (i + 1 >= params.size) {
                break
            }
            list.add(Pair(params[i], params[i + 1]))
            i += 2
        }
        DexLanvoTix.lanvoTix(action,*list.toTypedArray())
    }

    override fun log(action: String, vararg params: Pair<String, String>) {
        DexLanvoTix.lanvoTix(action, *params)
    }
}
