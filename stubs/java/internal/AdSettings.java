// Stand-in for the mobile ads SDK's loader settings (none are read).
package internal;

public class AdSettings {
}
