/*
 * Gives IBaseItem a base implementation in which all six properties start as empty strings. The
 * class is open so that other item types can extend it.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.IBaseItem

open class Item: IBaseItem {
    override var id: String = ""
    override var url: String = ""
    override var image: String = ""
    override var title: String = ""
    override var desc: String = ""
    override var contentType: String = ""

}
