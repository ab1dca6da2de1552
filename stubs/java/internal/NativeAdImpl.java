// Stand-in for the mobile ads SDK's native ad: one plain ad with plain words and solid
// placeholder images, no video.
package internal;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.util.ArrayList;
import java.util.List;

import ads.VideoController;
import formats.UnifiedNativeAd;

/**
 * Gives fixed words, a 4.0 rating and solid-color images, where the SDK's native ad carries each
 * loaded ad's assets.
 */
public class NativeAdImpl extends UnifiedNativeAd {

    public final List<NativeImage> images = new ArrayList<>();
    public final NativeImage icon = new NativeImage(new ColorDrawable(Color.BLUE));
    private final VideoController videoController = new VideoController();

    public NativeAdImpl() {
        images.add(new NativeImage(new ColorDrawable(Color.GRAY)));
    }

    @Override
    public VideoController getVideoController() {
        return videoController;
    }

    @Override
    public String getHeadline() {
        return "Headline";
    }

    @Override
    public String getBody() {
        return "Body text";
    }

    @Override
    public String getCallToAction() {
        return "Open";
    }

    @Override
    public String getAdvertiser() {
        return "Advertiser";
    }

    @Override
    public String getPrice() {
        return "Free";
    }

    @Override
    public String getStore() {
        return "Store";
    }

    @Override
    public Double getStarRating() {
        return 4.0;
    }
}
