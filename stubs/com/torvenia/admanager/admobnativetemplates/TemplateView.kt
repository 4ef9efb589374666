// Stand-in for the maker's ad-manager library (not served here): its AdMob native-template view
// (layout admob_native_medium). No native ad fills here, so it stays an empty frame.
package com.torvenia.admanager.admobnativetemplates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
