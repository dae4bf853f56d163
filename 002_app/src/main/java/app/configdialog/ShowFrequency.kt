package app.configdialog

/**
 * Matched case-insensitively against the interval type string.
 */
enum class ShowFrequency {
    Only,       // 只展示一次
    Every,      // 每次触发都展示
    Interval;   // 间隔时间展示

    companion object
}
