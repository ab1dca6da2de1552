// Stand-in for the mobile ads SDK's video controller under the name the code uses for its base
// (ads.VideoController extends it). The stand-in's ads carry no video.
package cb;

public class j_2 {

    /** Video lifecycle callbacks; a() is the end of the video. */
    public abstract static class a_2 {
        public void a() {
        }
    }

    public void setVideoLifecycleCallbacks(a_2 callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }
}
