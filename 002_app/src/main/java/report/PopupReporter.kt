package report

/**
 * Whether this start should ask for the popup permission; set where the popup is configured.
 */
object PopupReporter {
    var shouldReportStartNum = false
}
