/*
 * Holds optional card styling values, each null by default.
 */
package app.style

class CardStyle (
    val image: String? = null ,
    val titleTextColor: String? = null ,
    val bodyTextColor: String? = null ,
)
