/*
 * Implements the event listener and adds two helpers that forward to it. Plain events and sampled
 * events, which carry a percent, both reach AnalyticsSdk.
 */
package com.ixvonex.extractor.host.common

import app.analytics.EventListener
import analytics.AnalyticsSdk

/**
 * Every event ends in AnalyticsSdk; the lanvoTix helpers only adapt argument shapes.
 */
object DexLanvoTix: EventListener {


    fun lanvoTix (action:String,vararg params : Pair<String, String>){
        log(action,*params)
    }

    override fun log(actionCode: String, vararg pairs: Pair<String, String>) {
        AnalyticsSdk.log(actionCode, *pairs)
    }

    /**
     * Flattens the map into pairs, so the pairs arrive in the map's iteration order.
     */
    fun probLanvoTix (action:String,percent:Int,param:Map<String, String>){
        probLog(action,percent,*param.toList().toTypedArray())
    }
    override fun probLog(actionCode: String, probability: Int, vararg pairs: Pair<String, String>) {
        AnalyticsSdk.log(actionCode,probability, *pairs)
    }
}
