package model;

/**
 * One cross-promoted app of the more-apps lists: its title, icon address and store link.
 */
public class AdItem {
    public String title;
    public String iconUrl;
    public String appUrl;

    /**
     * The values are stored as given, without checks.
     */
    public AdItem(String title, String iconUrl, String appUrl) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.appUrl = appUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
