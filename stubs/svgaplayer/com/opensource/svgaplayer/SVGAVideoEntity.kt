// Stand-in for SVGAPlayer's SVGAVideoEntity: a parsed animation; here only its size, as nothing is parsed.
package com.opensource.svgaplayer

import com.opensource.svgaplayer.utils.SVGARect

class SVGAVideoEntity(val videoSize: SVGARect)
