package app.detail.like

import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser

/**
 * The parser (258) the like and dislike buttons use, once a tap has looked it up.
 */
object HotFixParserHolder {
    var parser: IHotFixYtbParser? = null
}
