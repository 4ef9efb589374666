// Stand-in for the maker's ad-manager library (not served here): where an ad error came from.
package app.ads

enum class AdErrorSource {
    MANAGER
}
