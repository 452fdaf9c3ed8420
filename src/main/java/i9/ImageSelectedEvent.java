package i9;

/** Posted when an image is chosen elsewhere (e.g. a variant's image): the pager shows the page with this URL. */
public class ImageSelectedEvent {
    public String imageUrl;
}
