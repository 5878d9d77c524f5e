// Stand-in for MVPArms (me.jessyan:arms) ImageLoader, which Maven Central does not serve.
package com.jess.arms.http.imageloader;

import android.content.Context;

/** Hands each load to the strategy set through GlobalConfigModule.Builder.imageLoaderStrategy. */
public final class ImageLoader {
    @SuppressWarnings("rawtypes")
    private final BaseImageLoaderStrategy mStrategy;

    @SuppressWarnings("rawtypes")
    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        mStrategy.loadImage(context, config);
    }
}
