// Stand-in for MVPArms (me.jessyan:arms-imageloader-glide) ImageConfigImpl, which Maven Central does not serve.
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

import com.jess.arms.http.imageloader.ImageConfig;

public class ImageConfigImpl extends ImageConfig {
    private final boolean isCircle;

    private ImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.isCircle = builder.isCircle;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isCircle() {
        return isCircle;
    }

    /**
     * Keeps only url, placeholder, imageView and isCircle. MVPArms's builder also sets options
     * such as an error image, a cache strategy and a corner radius.
     */
    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private boolean isCircle;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder isCircle(boolean isCircle) {
            this.isCircle = isCircle;
            return this;
        }

        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
