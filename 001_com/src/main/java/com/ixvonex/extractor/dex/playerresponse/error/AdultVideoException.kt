/*
 * Thrown for LOGIN_REQUIRED or AGE_CHECK_REQUIRED; msg also becomes the exception message.
 */
package com.ixvonex.extractor.dex.playerresponse.error

data class AdultVideoException(
    val status: String,
    val msg: String,
    val subReason: String
) : Exception(msg)
