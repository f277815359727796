/* Stand-in for the Matisse image picker (see com.zhihu.matisse.Matisse): why an image is refused. */
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
}
