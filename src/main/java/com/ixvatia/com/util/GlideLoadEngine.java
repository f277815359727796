package com.ixvatia.com.util;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to the Matisse picker.
 */
public class GlideLoadEngine implements ImageEngine {
}
