/*
 * Pluggable way to load an image URL into an ImageView; GlideImageLoader is the fallback.
 */
package app.timeline;

import android.widget.ImageView;

public interface TimelineImageLoader {
    void onLoadImage(ImageView imageView, String imageUrl);
}
