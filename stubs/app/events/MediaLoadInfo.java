// Stand-in for the media player's load event info (app-named here; own code, written from its
// callers): what was loaded and how many bytes.
package app.events;

public final class MediaLoadInfo {
    public final String uri;
    public final long bytesLoaded;

    public MediaLoadInfo(String uri, long bytesLoaded) {
        this.uri = uri;
        this.bytesLoaded = bytesLoaded;
    }
}
