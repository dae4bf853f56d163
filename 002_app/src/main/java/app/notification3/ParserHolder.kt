/*
 * Holds one lazy parser lookup; a null result is cached too and never retried.
 */
package app.notification3

import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser

object ParserHolder {

    val parser: IHotFixYtbParser? by lazy(ParserLookup)
}
