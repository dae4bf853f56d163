package popup

/**
 * Only isAutoPlayEnabled() stands alone; the other three flags are meant to read false whenever
 * auto play is off.
 */
interface PopupPlayerPolicy {
    /**
     * 自动播放
     */
    fun isAutoPlayEnabled(): Boolean
    /**
     * 触发自动播放时，是否需要请求权限（仅在 isAutoPlayEnabled() 为 true 时生效）
     */
    fun shouldRequestPermission(): Boolean
    /**
     * 是否开启退出应用（仅在 isAutoPlayEnabled() 为 true 时生效）
     */
    fun isExitAppEnabled(): Boolean
    /**
     * 是否开启Home按钮（仅在 isAutoPlayEnabled() 为 true 时生效）
     */
    fun isHomeButtonEnabled(): Boolean
    /**
     * 退出方式
     */
    enum class PopupExitMode {
        /**
         * 退出到后台
         */
        BACKGROUND,

        /**
         * 退出应用
         */
        EXIT_APP
    }

    companion object
}
