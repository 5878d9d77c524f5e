// Stand-in for MVPArms (me.jessyan:arms) BaseImageLoaderStrategy, which Maven Central does not serve.
package com.jess.arms.http.imageloader;

import android.content.Context;

public interface BaseImageLoaderStrategy<T extends ImageConfig> {
    void loadImage(Context ctx, T config);
}
