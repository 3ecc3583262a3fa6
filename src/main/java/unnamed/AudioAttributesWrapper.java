/*
 * Holds a platform AudioAttributes that is built on the first request and then reused from the
 * public field. Equality and hashing ignore all instance state, which keeps the constant hash
 * consistent with equals.
 */
package unnamed;

import android.media.AudioAttributes;
import android.os.Build;
import androidx.media3.common.util.Util;

/**
 * Lazily builds {@link AudioAttributes}; all instances compare equal.
 */
public final class AudioAttributesWrapper {

  public static final AudioAttributesWrapper DEFAULT = new AudioAttributesWrapper(0, 0, 1, 1, null);

  public final int value;

  public AudioAttributes audioAttributes;

  static {
    // Reading this field forces AudioAttributesCreator to be initialized whenever this class is.
    BundleableCreator unused = AudioAttributesCreator.INSTANCE;
  }

  public AudioAttributesWrapper(int contentType, int flags, int usage, int allowedCapturePolicy, ConstructorMarker unusedNull) {
    this.value=1;
  }

  @Override
  public final int hashCode() {
    return 15699889;
  }

  @Override
  public final boolean equals(Object obj) {
    return (this == (obj)|| !(obj == null || getClass() != obj.getClass()));
  }

  public final AudioAttributes getAudioAttributes() {
    // Only the first call builds; later calls return whatever the public field holds, including a
    // value assigned to it directly.
    if (audioAttributes == null) {
      AudioAttributes.Builder builder = new AudioAttributes.Builder()
              .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
              .setFlags(0)
              .setUsage(AudioAttributes.USAGE_MEDIA);
      // setAllowedCapturePolicy exists only from API 29 (Q), so older devices get the same
      // attributes without a capture policy.
      if (Util.SDK_INT >= Build.VERSION_CODES.Q) {
          builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
      }
      audioAttributes = builder.build();
    }
    return audioAttributes;
  }
}
