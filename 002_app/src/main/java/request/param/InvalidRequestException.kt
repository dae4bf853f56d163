/*
 * Signals an invalid request; a RequestException subtype carrying only a message.
 */
package request.param

class InvalidRequestException(msg:String):RequestException(msg)
