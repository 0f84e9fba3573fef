/*
 * Default image loader that has Glide fetch the URL asynchronously into the ImageView, using the
 * view's context to scope the request.
 */
package app.timeline;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader implements TimelineImageLoader {
    @Override
    public void onLoadImage(ImageView imageView, String imageUrl) {
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .into(imageView);
    }
}
