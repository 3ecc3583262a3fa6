/*
 * Robolectric tests for media helpers. They cover ConcatenatedTimeline2 built over Child
 * timelines, two data-source factories that serve a byte prefix before upstream data, a cached
 * audio attributes wrapper, a handler wrapper, a forwarding listener, an exception mapper and a
 * no-op video cache. Child is a minimal timeline of n windows with m periods each. abc joins three
 * children, one of them empty, so window navigation and index mapping must skip empty children and
 * respect the shuffle order.
 */
package unnamed;

import static org.junit.Assert.*;

import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Pair;
import androidx.media3.common.Timeline;
import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ShuffleOrder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaAndConversionAndroidTest {

  /** A child timeline of n windows of m periods each. */
  static final class Child extends Timeline implements MediaSourceInfoHolder {
    final String id;
    final int n, m;

    Child(String id, int n, int m) {
      this.id = id;
      this.n = n;
      this.m = m;
    }

    public Timeline getTimeline() { return this; }
    public Object getUid() { return id; }
    public int getWindowCount() { return n; }
    /**
     * Periods are numbered across windows, so a child has n * m of them.
     */
    public int getPeriodCount() { return n * m; }
    public Object getUidOfPeriod(int p) { return id + p; }

    public Window getWindow(int w, Window window, long position) {
      // A single-window child uses SINGLE_WINDOW_UID, so the concatenated window uid is just the
      // child id ("C"), while multi-window children give pairs such as ("A", "A1").
      window.uid = n == 1 ? Window.SINGLE_WINDOW_UID : id + w;
      // Window w covers periods w*m to w*m+m-1. For C (n=1, m=3) that is 0..2, shifted by A's two
      // periods to 2..4 in the concatenation.
      window.firstPeriodIndex = w * m;
      window.lastPeriodIndex = w * m + m - 1;
      return window;
    }

    public Period getPeriod(int p, Period period, boolean setIds) {
      // Integer division maps a period back to its window, e.g. period 2 with m=3 is window 0.
      period.windowIndex = p / m;
      period.uid = getUidOfPeriod(p);
      return period;
    }

    public Period getPeriodByUid(Object uid, Period period) { return getPeriod(getIndexOfPeriod(uid), period, true); }

    public int getIndexOfPeriod(Object uid) {
      // This is a linear scan by uid that gives -1 when no period matches.
      for (int p = 0; p < getPeriodCount(); p++) if (getUidOfPeriod(p).equals(uid)) return p;
      return -1;
    }
  }

  /** Windows A0 A1 (periods 0, 1), empty B, window C0 (periods 2..4). */
  static ConcatenatedTimeline2 abc(int... order) {
    // The int array is the shuffled order of the three children, by child index.
    return new ConcatenatedTimeline2(Arrays.asList(new Child("A", 2, 1), new Child("B", 0, 1), new Child("C", 1, 3)), new ShuffleOrder.DefaultShuffleOrder(order, 0), null);
  }

  @Test
  public void concatenatedTimelineJoinsChildren() {
    // Windows are A0, A1 and C0, and periods number 2 + 0 + 3 = 5. Moving on from A1 skips the
    // empty B to land on 2, and with repeat mode 0 there is no next window after the last.
    ConcatenatedTimeline2 t = abc(0, 1, 2);
    assertEquals(3, t.getWindowCount());
    assertEquals(5, t.getPeriodCount());
    assertEquals(0, t.getFirstWindowIndex(false));
    assertEquals(2, t.getLastWindowIndex(false));
    assertEquals(2, t.getNextWindowIndex(1, 0, false));
    assertEquals(-1, t.getNextWindowIndex(2, 0, false));
    assertEquals(1, t.getPreviousWindowIndex(2, 0, false));
    assertEquals(-1, t.getPreviousWindowIndex(0, 0, false));
    assertEquals(Pair.create("A", "A1"), t.getWindow(1, new Timeline.Window(), 0).uid);
    Timeline.Window w = t.getWindow(2, new Timeline.Window(), 0);
    assertEquals("C", w.uid);
    assertEquals(2, w.firstPeriodIndex);
    assertEquals(4, w.lastPeriodIndex);
    // Period 3 is C's period 1, so it lies in window 2 and its uid pairs "C" with "C1".
    Timeline.Period p = t.getPeriod(3, new Timeline.Period(), true);
    assertEquals(2, p.windowIndex);
    assertEquals(Pair.create("C", "C1"), p.uid);
    assertEquals(p.uid, t.getUidOfPeriod(3));
    assertEquals(3, t.getIndexOfPeriod(p.uid));
    assertEquals(2, t.getPeriodByUid(p.uid, new Timeline.Period()).windowIndex);
  }

  @Test
  public void concatenatedTimelineRepeatShuffleAndMisses() {
    ConcatenatedTimeline2 t = abc(0, 1, 2);
    // Repeat mode 1 stays on the same window and mode 2 wraps from the last window to 0.
    assertEquals(2, t.getNextWindowIndex(2, 1, false));
    assertEquals(0, t.getNextWindowIndex(2, 2, false));
    // With shuffled child order C, A, B, the first shuffled window is C0 (2) and the last is A1
    // (1), because B is empty. From A1 the only child left is the empty B, so there is no next
    // window unless repeat-all wraps to 2.
    ConcatenatedTimeline2 s = abc(2, 0, 1);
    assertEquals(2, s.getFirstWindowIndex(true));
    assertEquals(1, s.getLastWindowIndex(true));
    assertEquals(0, s.getNextWindowIndex(2, 0, true));
    assertEquals(-1, s.getNextWindowIndex(1, 0, true));
    assertEquals(2, s.getNextWindowIndex(1, 2, true));
    // stepping back follows the shuffle order, repeats one window and wraps in repeat-all
    assertEquals(2, s.getPreviousWindowIndex(0, 0, true));
    // Repeat-one keeps window 1, and repeat-all wraps back from window 0 to the last window, 2.
    assertEquals(1, t.getPreviousWindowIndex(1, 1, false));
    assertEquals(2, t.getPreviousWindowIndex(0, 2, false));
    // A bare child uid, an unknown child, or a known child paired with another child's period uid
    // all miss.
    assertEquals(-1, t.getIndexOfPeriod("A0"));
    assertEquals(-1, t.getIndexOfPeriod(Pair.create("Z", "A0")));
    assertEquals(-1, t.getIndexOfPeriod(Pair.create("A", "C1")));
    // When every child is empty, there is no first or last window.
    ConcatenatedTimeline2 empty = new ConcatenatedTimeline2(Arrays.asList(new Child("B", 0, 1)), new ShuffleOrder.DefaultShuffleOrder(new int[] {0}, 0), null);
    assertEquals(-1, empty.getFirstWindowIndex(false));
    assertEquals(-1, empty.getLastWindowIndex(false));
  }

  @Test
  public void prefixedSourceGivesPayloadThenUpstream() throws Exception {
    // Upstream yields "HELLO world" and the payload is the 6 bytes "hello ". Both factories serve
    // the payload and then upstream data from offset 6, so a full read gives "hello world".
    DataSource.Factory upstream = () -> new ByteArrayDataSource("HELLO world".getBytes());
    byte[] payload = "hello ".getBytes();
    for (DataSource.Factory f : new DataSource.Factory[] {new DataSourceFactory(upstream, payload), new ByteArrayFetcher(upstream, payload)}) {
      DataSource source = f.createDataSource();
      source.open(new DataSpec(Uri.EMPTY));
      assertEquals("hello world", new String(DataSourceUtil.readToEnd(source)));
      source.close();
      // a read that ends where the payload ends
      source.open(new DataSpec(Uri.EMPTY, 0, 6));
      assertEquals("hello ", new String(DataSourceUtil.readToEnd(source)));
      source.close();
      // Position 1 with length 5 starts inside the payload and yields "ello ".
      source.open(new DataSpec(Uri.EMPTY, 1, 5));
      assertEquals("ello ", new String(DataSourceUtil.readToEnd(source)));
    }
  }

  @Test
  public void audioAttributesBuiltOnceAndWrappersEqual() {
    AudioAttributesWrapper w = new AudioAttributesWrapper(2, 1, 5, 0, null);
    // The platform AudioAttributes is built on first request and the same object is returned
    // afterwards. A wrapper built from these values equals DEFAULT and hashes the same.
    AudioAttributes a = w.getAudioAttributes();
    assertSame(a, w.getAudioAttributes());
    assertEquals(AudioAttributes.USAGE_MEDIA, a.getUsage());
    assertEquals(AudioAttributes.ALLOW_CAPTURE_BY_ALL, a.getAllowedCapturePolicy());
    assertEquals(AudioAttributesWrapper.DEFAULT, w);
    assertEquals(AudioAttributesWrapper.DEFAULT.hashCode(), w.hashCode());
  }

  @Test
  public void forwardersRelayAndNoopsAnswer() throws Exception {
    Handler h = new Handler(Looper.getMainLooper());
    // The wrapper passes sends, removals and message creation through to the main-looper Handler,
    // so messages appear on it directly.
    HandlerWrapper hw = new HandlerWrapper(h);
    assertSame(Looper.getMainLooper(), hw.getLooper());
    assertTrue(hw.sendEmptyMessage(7));
    assertTrue(hw.sendEmptyMessageAtTime(8, SystemClock.uptimeMillis() + 1000));
    assertTrue(h.hasMessages(7) && h.hasMessages(8));
    hw.removeMessages(7);
    assertFalse(h.hasMessages(7));
    Message m = hw.obtainMessage(1, 2, 3, "o");
    assertTrue(m.getTarget() == h && m.what == 1 && m.arg1 == 2 && m.arg2 == 3 && m.obj == "o");
    assertEquals("o", hw.obtainMessage(1, "o").obj);
    assertEquals(3, hw.obtainMessage(1, 2, 3).arg2);

    List<Object> got = new ArrayList<>();
    DataRequest.DataCallback callback = new DataRequest.DataCallback() {
      public void onHeadersReceived(Headers headers) { got.add(headers); }
      public void onStreamReady(InputWrapper stream) { got.add(stream); }
    };
    Headers headers = new Headers();
    InputSource body = new InputSource() {};
    // The listener with a null callback must not throw, so only the first listener adds entries
    // and exactly two are collected. onStream wraps the source in an InputWrapper.
    for (ForwardingListener l : new ForwardingListener[] {new ForwardingListener(callback, "n"), new ForwardingListener(null, "n")}) {
      l.onHeaders(() -> headers);
      l.onStream(body);
    }
    assertEquals(2, got.size());
    assertSame(headers, got.get(0));
    assertSame(body, ((InputWrapper) got.get(1)).source);

    // A mapper built with null maps an IOException to a result whose value is the empty string.
    assertEquals("", new ExceptionMapper(null).apply(new IOException()).get());

    List<String> events = new ArrayList<>();
    Session session = new Session() {
      public void attachWorker(String url, VideoCache worker) { events.add(url); }
      public void onCacheFailure(String url, String cachedUrl, String reason, String message) { events.add(reason); }
    };
    // The no-op cache resolves the ".." segment, attaches itself to the session under the resolved
    // URL, reports a failure with reason "noop", and answers false.
    assertFalse(new NoopVideoCache(session).isCached("http://a/b/../v.mp4"));
    assertEquals(Arrays.asList("http://a/v.mp4", "noop"), events);
  }
}
