// Stand-in for SVGAPlayer's SVGALogger: only remembers whether logging is on.
package com.opensource.svgaplayer.utils.log

object SVGALogger {
    private var logEnabled = false

    fun setLogEnabled(enabled: Boolean): SVGALogger {
        logEnabled = enabled
        return this
    }

    fun isLogEnabled(): Boolean = logEnabled
}
