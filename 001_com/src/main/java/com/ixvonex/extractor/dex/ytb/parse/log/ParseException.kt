/*
 * Exception holding only a message, logged by LogSender after the compressed response.
 */
package com.ixvonex.extractor.dex.ytb.parse.log

class ParseException(msg: String) : Exception(msg)
