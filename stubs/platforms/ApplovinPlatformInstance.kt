// Stand-in for the maker's ad-manager library (not served here): its AppLovin platform. No fill.
package platforms

import app.ads.AdPlatformType

class ApplovinPlatformInstance(appId: String) : NoFillAdPlatform(appId) {
    override fun getPlatformType(): AdPlatformType = AdPlatformType.APPLOVIN
}
