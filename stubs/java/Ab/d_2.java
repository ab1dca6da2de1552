// Stand-in for the ads SDK's ad-id service interface: an ad service, not rebuilt.
package Ab;

public interface d_2 {
}
