/*
 * Splits on any given delimiter and drops empty pieces: "a,,b" with "," gives [a, b].
 */
package app.ads

fun CharSequence.splitNonEmpty(vararg delimiters: String): List<String> =
    split(*delimiters).filter { it.isNotEmpty() }
