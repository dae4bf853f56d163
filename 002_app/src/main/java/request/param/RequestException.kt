/*
 * Open base exception for request errors, holding just a message.
 */
package request.param

open class RequestException(msg:String):Exception(msg)
