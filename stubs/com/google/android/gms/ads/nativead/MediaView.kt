// Stand-in for Google Mobile Ads' MediaView (not served here: the served play-services-ads lacks
// com.google.android.gms.ads.nativead). A plain frame; it shows no media here.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
