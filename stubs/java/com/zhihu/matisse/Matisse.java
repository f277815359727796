/*
 * Stand-in for the Matisse image picker (com.zhihu.matisse), which no registry serves: the
 * members the app calls. Picking is handed on to Android's own image picker (ACTION_GET_CONTENT).
 */
package com.zhihu.matisse;

import androidx.fragment.app.Fragment;

import java.util.Set;

public class Matisse {

    private final Fragment mFragment;

    private Matisse(Fragment fragment) {
        mFragment = fragment;
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(mFragment, mimeTypes);
    }
}
