package packagefilter

import app.share2.ShareApplication

class PackageFilter : PackageFilterRules {
    // Resolved once when the filter is created.
    private val packageNames = listOf(ShareApplication.app.packageName)

    /**
     * In whitelist mode, only the app's own package is allowed.
     */
    override fun isEnabled(): Boolean = true
    override fun getPackageNames(): List<String> = packageNames
}
