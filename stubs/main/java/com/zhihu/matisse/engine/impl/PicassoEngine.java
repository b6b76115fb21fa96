/* Stand-in for the gallery photo-picker library's Picasso image engine; with no gallery UI it loads nothing. */
package com.zhihu.matisse.engine.impl;

public class PicassoEngine {
}
