package app.events;

import android.view.View;

import com.belrito.base.model.Media;

/** Asks the product screen to play a media item full screen from a position (ms); view is the player it came from, if any. */
public class MediaPlayEvent {
    public View view;
    public Media media;
    public long position;

    public MediaPlayEvent() {
    }

    public MediaPlayEvent(View view) {
        this.view = view;
    }
}
