package app.me

import app.function.SingleFunctionSource

/**
 * The "Follow us" links of the me page: appDeepLink, else browserDeepLink.
 */
class MeFunctionSource : SingleFunctionSource("me", "follow_us")
