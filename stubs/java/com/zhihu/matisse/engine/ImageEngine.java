/* Stand-in for the Matisse image picker (see com.zhihu.matisse.Matisse): how its grid loads images. */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
