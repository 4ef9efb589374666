// Stand-in for the maker's ad-manager library (not served here): the ad networks it drives.
package app.ads

enum class AdPlatformType {
    ADMOB,
    APPLOVIN
}
