// Stand-in for SVGAPlayer's SVGARect: a size in animation units.
package com.opensource.svgaplayer.utils

class SVGARect(val x: Double, val y: Double, val width: Double, val height: Double)
