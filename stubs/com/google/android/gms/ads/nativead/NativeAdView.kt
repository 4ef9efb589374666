// Stand-in for Google Mobile Ads' NativeAdView (not served here: the served play-services-ads
// lacks com.google.android.gms.ads.nativead). A plain frame; no native ad is bound to it here.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
