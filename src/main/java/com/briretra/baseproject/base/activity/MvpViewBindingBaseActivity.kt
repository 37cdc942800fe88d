package com.briretra.baseproject.base.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.briretra.baseproject.base.BasePresenter
import com.briretra.baseproject.base.BaseView

/**
 * MVP form of ViewBindingBaseActivity: the presenter is created and given its view before
 * initDatas runs, and loses the view when the screen is destroyed.
 */
abstract class MvpViewBindingBaseActivity<V : BaseView?, P : BasePresenter<in V & Any>?, VB : ViewBinding> :
    ViewBindingBaseActivity<VB>() {
    private var mPresenter: P? = null

    abstract fun createPresenter(): P

    abstract fun createView(): V

    fun getPresenter(): P? = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        mPresenter = createPresenter()
        mPresenter?.attachView(createView())
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        mPresenter?.detachView()
        super.onDestroy()
    }
}
