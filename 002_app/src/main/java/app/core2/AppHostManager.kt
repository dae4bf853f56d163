package app.core2

/**
 * [Impl IAppHostManager]: the own server's address. Its name is not in the first commit; a
 * reserved name stands for it, and with the system property "ixvonex.stub" set the own server's
 * clients send its requests to the stand-in server.
 */
class AppHostManager : IAppHostManager {

    override fun getHostName(): String = "https://$HOST_ID/"

    override fun getHostId(): String = "https://$HOST_ID/"

    companion object {
        const val HOST_ID = "own-server.invalid"

        fun getInstance(): IAppHostManager = IAppHostManager.getManager()
    }
}
