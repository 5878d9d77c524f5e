// Stand-in for MVPArms (me.jessyan:arms-imageloader-glide) GlideImageLoaderStrategy, which Maven Central does not serve.
package com.jess.arms.http.imageloader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;

/** Loads the url (or, with none, the placeholder) into the ImageView with Glide. */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfigImpl> {
    @Override
    public void loadImage(Context ctx, ImageConfigImpl config) {
        RequestBuilder<Drawable> request = Glide.with(ctx).load(config.getUrl());
        if (config.getPlaceholder() != 0) {
            request = request.placeholder(config.getPlaceholder());
        }
        if (config.isCircle()) {
            request = request.circleCrop();
        }
        request.into(config.getImageView());
    }
}
