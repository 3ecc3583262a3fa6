package unnamed;

import java.io.Serializable;

/** One video of the catalogue: where the video and its thumbnail are, and its size as shown. */
public class VideoItem implements Serializable {
    public String videoUrl;
    public String thumbUrl;
    public String videoSize;

    public VideoItem(String videoUrl, String thumbUrl, String videoSize) {
        this.videoUrl = videoUrl;
        this.thumbUrl = thumbUrl;
        this.videoSize = videoSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getVideoSize() {
        return videoSize;
    }
}
