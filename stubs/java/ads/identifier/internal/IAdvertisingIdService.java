// Stand-in for the ads SDK's advertising-id service interface: an ad service, not rebuilt.
package ads.identifier.internal;

public interface IAdvertisingIdService {
}
