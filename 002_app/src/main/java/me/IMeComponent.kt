/*
 * Declares opening the Me screen with or without a bundle; the companion open resolves the
 * implementation through AppJoint on each call.
 */
package me

import android.content.Context
import android.os.Bundle
import io.github.prototypez.appjoint.AppJoint

/**
 * App组件接口
 */
interface IMeComponent {

    fun open(context: Context)

    fun openWithArgs(context: Context, bundle: Bundle)

    companion object {
        fun open(context: Context) {
            AppJoint.service(IMeComponent::class.java).open(context)
        }
    }

}
