// Stand-in for the mobile ads SDK's video options of a native ad request.
package ads;

public class VideoOptions {

    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
