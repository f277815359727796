/*
 * Static helpers that hand an image URL to Glide for an ImageView, loaded either as is or clipped
 * to rounded corners.
 */
package com.ixvatia.com.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadRoundCircleImage(Context context, String url, ImageView imageView) {
        // RoundedCorners takes its radius in pixels, so 12 is 12 px on every screen, not a dp
        // value.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(12))).into(imageView);
    }
}
