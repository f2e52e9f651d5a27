package com.zenvetia.mall.ko.detail

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.zenvetia.mall.entity.KoClassDetailEntity

/** The KO course detail as KoClassDetailPresenter drives it. */
interface KoClassDetailView {
    fun getActivityContext(): Context

    fun provideFragmentManager(): FragmentManager

    fun onDataLoaded(data: KoClassDetailEntity)

    fun onSignupSuccess()

    /** The sign-up was refused (already signed up, no places left...) with the server's words. */
    fun showNonSupportDialog(toast: String)

    fun trackBackClick()
}
