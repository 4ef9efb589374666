// Stand-in for medusalib's navigator listener (com.trendyol.medusalib; not served here). Only the member that
// the project implements.
package com.trendyol.medusalib.navigator

interface NavigatorListener {
    fun onTabChanged(tabIndex: Int)
}
