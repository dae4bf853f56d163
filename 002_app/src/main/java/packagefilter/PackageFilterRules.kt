package packagefilter

import app.share2.ShareUtils

/**
 * A package list and how it applies: when [isEnabled], the listed packages are left out and every
 * other one is taken; otherwise only the listed ones are taken.
 */
interface PackageFilterRules {
    fun getPackageNames(): List<String>

    fun isEnabled(): Boolean

    fun isPackageExcluded(pkg: String): Boolean = ShareUtils.isPackageExcluded(this, pkg)
}
