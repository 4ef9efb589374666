// Stand-in for the maker's ad-manager library (not served here): the two native ad sizes.
package app.ads

enum class NativeAdSlot {
    NATIVE,
    NATIVE_MEDIUM
}
