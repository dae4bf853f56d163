/*
 * Logging hooks for hot-fix code, taking an action with plain strings, with a percent and a map,
 * or with key-value pairs.
 */
package com.ixvonex.extractor.base.ytb.hostimpl

interface IHotFixLog {
    fun log(action: String, vararg params: String)
    fun log(action: String, percent: Int, param: Map<String, String>)
    fun log(action: String, vararg params: Pair<String, String>)
}
