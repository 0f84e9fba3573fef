package app.timeline;

import android.widget.ImageView;

/**
 * Default loader used by HorizontalTimelineAdapter when TimelineConfig.imageLoader is null.
 */
public class GlideImageLoader implements TimelineImageLoader {
    @Override
    public void onLoadImage(ImageView imageView, String imageUrl) {
        c.d.a.b_2.e(imageView.getContext())
                .l(imageUrl)
                .t(imageView);
    }
}
