// Stand-in for SVGAPlayer's SVGARange: the frames to play.
package com.opensource.svgaplayer.utils

class SVGARange(val location: Int, val length: Int)
