/*
 * Stand-in for the NewPipe extractor's ReCaptchaException (org.schabi.newpipe.extractor.exceptions),
 * which no registry serves: the site asks for a captcha at this url.
 */
package org.schabi.newpipe.extractor.exceptions

class ReCaptchaException(message: String?, val url: String) : Exception(message)
