package refresh

/**
 * Pull-to-refresh on a list page: loads the first page again without clearing what is shown.
 */
interface ListRefreshCallbacks {
    fun reloadData()
}
