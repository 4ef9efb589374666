// Stand-in for medusalib's MultipleStackNavigator (com.trendyol.medusalib; not served here): one fragment
// stack per tab in the container it is given. Each tab holds its root fragment (the project pushes no
// other); back returns through the tabs visited before. Only the members that MainActivity calls.
package com.trendyol.medusalib.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import navigation.TransitionType

class MultipleStackNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val tabFragmentCreators: List<() -> Fragment>,
    private val tabSelectedListener: NavigatorListener? = null,
    private val transitionType: TransitionType? = null,
) {
    private var currentTab = 0
    private val tabHistory = ArrayList<Int>()

    /**
     * On a first start, shows tab 0. After recreation the fragment manager has restored the
     * fragments; only the current tab and the tab history are read back.
     */
    fun initialize(savedState: Bundle?) {
        if (savedState != null && savedState.containsKey(KEY_CURRENT_TAB)) {
            currentTab = savedState.getInt(KEY_CURRENT_TAB)
            tabHistory.clear()
            tabHistory.addAll(savedState.getIntegerArrayList(KEY_TAB_HISTORY) ?: arrayListOf())
            return
        }
        showTab(currentTab, previous = null)
    }

    fun switchTab(tabIndex: Int) {
        if (tabIndex == currentTab) return
        tabHistory.remove(tabIndex)
        tabHistory.add(currentTab)
        val previous = currentTab
        currentTab = tabIndex
        showTab(tabIndex, previous)
        tabSelectedListener?.onTabChanged(tabIndex)
    }

    fun getCurrentFragment(): Fragment? = fragmentManager.findFragmentByTag(tagOf(currentTab))

    fun canGoBack(): Boolean = tabHistory.isNotEmpty()

    fun goBack() {
        if (tabHistory.isEmpty()) return
        val previous = currentTab
        currentTab = tabHistory.removeAt(tabHistory.size - 1)
        showTab(currentTab, previous)
        tabSelectedListener?.onTabChanged(currentTab)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_CURRENT_TAB, currentTab)
        outState.putIntegerArrayList(KEY_TAB_HISTORY, ArrayList(tabHistory))
    }

    private fun showTab(tabIndex: Int, previous: Int?) {
        val transaction = fragmentManager.beginTransaction()
        if (transitionType == TransitionType.FADE_IN_OUT) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        if (previous != null) {
            fragmentManager.findFragmentByTag(tagOf(previous))?.let { transaction.detach(it) }
        }
        val fragment = fragmentManager.findFragmentByTag(tagOf(tabIndex))
        if (fragment == null) {
            transaction.add(containerId, tabFragmentCreators[tabIndex](), tagOf(tabIndex))
        } else {
            transaction.attach(fragment)
        }
        transaction.commitNow()
    }

    private fun tagOf(tabIndex: Int) = "medusa_tab_$tabIndex"

    private companion object {
        const val KEY_CURRENT_TAB = "medusa_current_tab"
        const val KEY_TAB_HISTORY = "medusa_tab_history"
    }
}
