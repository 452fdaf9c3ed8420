package component;

import java.util.List;

/**
 * A size chart entry from the "sizechart" integration config: its image and title, which products
 * it is for (match type and values), and the URL the chart is shown from.
 */
public class ProductOptionsView {
    private String image;
    private String title;
    private String matchType;
    private List<String> matchValues;
    private String url;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getMatchType() {
        return matchType;
    }

    public List<String> getMatchValues() {
        return matchValues;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
