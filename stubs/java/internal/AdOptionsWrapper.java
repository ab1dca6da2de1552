// Stand-in for the mobile ads SDK's wrapper of native ad options.
package internal;

import formats.NativeAdOptions;

public class AdOptionsWrapper {

    public final NativeAdOptions options;

    public AdOptionsWrapper(NativeAdOptions options) {
        this.options = options;
    }
}
