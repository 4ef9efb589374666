// Stand-in for the maker's ad-manager library (not served here): details of a failed ad, handed to
// AdLoadCallback/AdShowCallback.onAdFailed. The stand-in has none to give and passes null.
package ads

class AdInfo
