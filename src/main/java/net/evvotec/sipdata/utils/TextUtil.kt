/*
 * Null and "" count as empty, whitespace does not; static for Java callers.
 */
package net.evvotec.sipdata.utils

object TextUtil {
    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
