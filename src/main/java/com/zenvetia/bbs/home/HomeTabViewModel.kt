/*
 * Holds the observable state one home tab binds to and handles that tab's click. Title, count,
 * index and host come from the Builder, and the first selected value compares the host's selected
 * index with this index. A click is ignored while the host animates. Tabs that need a logged-in
 * user route to login instead, and otherwise the host is told and selectRequest is raised for
 * HomeTabButton to act on.
 */
package com.zenvetia.bbs.home

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.utils.UserUtils

class HomeTabViewModel(builder: HomeTabButton.Builder) {
    val title: ObservableField<String>
    val selected: ObservableBoolean
    val count: ObservableInt
    val notice: ObservableBoolean
    val badgeCount: ObservableInt
    val badgeText: ObservableField<String>
    val animating: ObservableBoolean
    val selectRequest: ObservableBoolean

    private val context: Context
    private val tabHost: HomeTabHost?
    private val index: Int

    init {
        context = builder.context
        tabHost = builder.tabHost
        index = builder.index
        title = ObservableField("")
        selected = ObservableBoolean(false)
        count = ObservableInt(0)
        notice = ObservableBoolean(false)
        badgeCount = ObservableInt(0)
        badgeText = ObservableField("0")
        animating = ObservableBoolean(false)
        selectRequest = ObservableBoolean(false)
        title.set(builder.title)
        count.set(builder.count)
        // tabHost is dereferenced here, so a Builder without a host fails at construction.
        selected.set(tabHost!!.getSelectedIndex() == index)
        // Caps the displayed text: 42 shows "42", and 150 shows "99+"; badgeText holds "0" until
        // the first change.
        badgeCount.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                badgeText.set(if (badgeCount.get() > 99) "99+" else badgeCount.get().toString())
            }
        })
    }

    // Tabs 1 and 2 may only be selected when the user check passes
    private fun canSelect(): Boolean {
        // Example: index 0 or 3 always passes, while index 1 passes only if UserUtils.isLogin
        // returns true.
        return (index != 1 && index != 2)||UserUtils.isLogin(context)
    }

    /**
     * The host handles the click first, and setting selectRequest then launches the tab through
     * HomeTabButton's observer in the same call.
     */
    fun onTabClick() {
        if (tabHost == null || tabHost.isAnimating()) return
        if (canSelect()) {
            tabHost.onTabClick(index)
            selectRequest.set(true)
        } else {
            UserNavigator.toLogin(context)
        }
    }
}
