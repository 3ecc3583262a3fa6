// Stands in for the media library's media source holder (MediaSourceInfoHolder, package-private in androidx.media3.exoplayer): a child timeline and its uid.
package unnamed;

import androidx.media3.common.Timeline;

public interface MediaSourceInfoHolder {
  Timeline getTimeline();

  Object getUid();
}
