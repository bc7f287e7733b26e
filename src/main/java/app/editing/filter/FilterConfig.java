package app.editing.filter;

/**
 * One entry of a filter catalogue: config is a filter rule whose {0} takes the intensity
 * (0..100), and category is the key under which the rule joins the combined config.
 */
public class FilterConfig {
    public String name;
    public int color;
    public String thumbnailUri;
    public boolean lastInGroup;
    public String config = "";
    public int intensity = 100;
    public int category;

    public FilterConfig() {
    }

    public FilterConfig(String name, int color, String thumbnailUri, boolean lastInGroup, String config,
                        int intensity, int category) {
        this.name = name;
        this.color = color;
        this.thumbnailUri = thumbnailUri;
        this.lastInGroup = lastInGroup;
        this.config = config;
        this.intensity = intensity;
        this.category = category;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public int getCategory() {
        return category;
    }

    public int getIntensity() {
        return intensity;
    }
}
