/*
 * Stand-in for the NewPipe extractor's ParsingException (org.schabi.newpipe.extractor.exceptions),
 * which no registry serves.
 */
package org.schabi.newpipe.extractor.exceptions

open class ParsingException(message: String?) : Exception(message)
