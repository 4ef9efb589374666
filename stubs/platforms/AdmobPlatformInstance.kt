// Stand-in for the maker's ad-manager library (not served here): its AdMob platform. No fill.
package platforms

import app.ads.AdPlatformType

class AdmobPlatformInstance(appId: String) : NoFillAdPlatform(appId) {
    override fun getPlatformType(): AdPlatformType = AdPlatformType.ADMOB
}
