/* Stand-in for the Matisse image picker (see com.zhihu.matisse.Matisse): one picked image. */
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    private final Uri uri;

    public Item(Uri uri) {
        this.uri = uri;
    }

    public Uri getContentUri() {
        return uri;
    }
}
