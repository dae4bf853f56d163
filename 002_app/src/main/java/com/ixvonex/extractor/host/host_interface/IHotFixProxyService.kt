/*
 * Lets the host fetch a hot-fix interface by its numeric type, or get null.
 */
package com.ixvonex.extractor.host.host_interface

import com.ixvonex.extractor.base.ytb.deximpl.IHotFixBase

interface IHotFixProxyService {

    fun requestHotFixInterface(interfaceType : Int) : IHotFixBase?
}
