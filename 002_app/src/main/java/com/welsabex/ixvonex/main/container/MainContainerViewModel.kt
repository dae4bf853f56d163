/*
 * Holds the main container's fragment class in fragmentClassLive, along with a fixed tag string.
 */
package com.welsabex.ixvonex.main.container

import androidx.fragment.app.Fragment

import androidx.lifecycle.MutableLiveData

import com.ixvonex.base_impl.mvvm.PageViewModel

class MainContainerViewModel : PageViewModel<Any>() {

    val fragmentClassLive = MutableLiveData<Class<out Fragment>>()

    val tags = "MainTabFragmentRealClass|#|BackPressable"
}
