package com.js.uangcash.ui.fragment

import androidx.fragment.app.Fragment
import com.js.uangcash.helper.SchemeHelper

abstract class Base2LoaderFragment<T> : Fragment() {
    abstract fun layout(): Int

    abstract fun onDisplay(data: T)

    abstract fun onPerform(action: Int): Boolean

    abstract fun onPrepare()

    // The sign-in service is not rebuilt: this only opens its link.
    fun login() {
        SchemeHelper.scheme(context, "app://login", "")
    }
}
