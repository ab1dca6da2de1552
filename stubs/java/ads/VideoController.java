// Stand-in for the mobile ads SDK's video controller. The stand-in's ads carry no video.
package ads;

public class VideoController {

    /** Video lifecycle callbacks. */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }
}
