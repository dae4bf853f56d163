package app.bridge

import android.app.Application
import android.content.Context

/**
 * app 桥接层接口, 适配子模块与 app 交互
 */
interface ModuleBridge {

    /**
     * 传入主 application 上下文
     */
    fun init(application: Application, versionCode: Int, versionName: String, isDebug: Boolean)

    /**
     * 启动指定页面
     * @param context 模块的上下文
     * @param params 启动页面方法的参数
     */
    fun start(context: Context, params: Map<String, String>)

    /**
     * 上报事件
     */
    fun report(event: String)

    /**
     * get() returns null when no implementation is found, so callers must handle null on every
     * call; nothing caches the result.
     */
    companion object {

        /**
         * 每次调用都重新查找桥接实现
         */
        @JvmStatic
        fun get(): ModuleBridge? = io.github.prototypez.appjoint.AppJoint.service(ModuleBridge::class.java)
    }
}
