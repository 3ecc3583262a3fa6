/*
 * Tests AvcConfig.parse on hand-built avcC boxes and the GsonConverterFactory converters on OkHttp
 * bodies. The avcC helper builds one 25-byte box, and each test changes its length-size byte or
 * cuts it short. The Gson test writes a request body into an Okio buffer and reads it back as
 * text. It then reads an int array and an AdConfig from response bodies.
 */
package unnamed;

import static org.junit.Assert.*;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import java.util.Arrays;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;
import retrofit2.Converter;

public class MediaAndConversionTest {

  /** An avcC box: one SPS (baseline, 320x240, aspect_ratio_idc 16 = 2:1 pixels) and one PPS. */
  static ParsableByteArray avcC(int lengthSizeByte, int size) {
    // The box holds header bytes, the length-size byte, then 0xE1, whose low five bits give one
    // SPS. Next come the 10-byte SPS after its 16-bit length, a PPS count of one, and the 4-byte
    // PPS.
    byte[] box = {1, 0x42, 0, 0x1E, (byte) lengthSizeByte, (byte) 0xE1, 0, 10,
        0x67, 0x42, 0, 0x1E, (byte) 0xF4, 0x0A, 0x0F, (byte) 0xD8, (byte) 0x80, 0x04,
        1, 0, 4, 0x68, (byte) 0xCE, 0x38, (byte) 0x80};
    return new ParsableByteArray(Arrays.copyOf(box, size));
  }

  @Test
  public void avcConfigReadsUnitsAndSps() throws Exception {
    AvcConfig c = AvcConfig.parse(avcC(0xFF, 25));
    assertEquals(4, c.nalUnitLengthSize);
    // Each stored unit comes back behind a 0,0,0,1 start code, so the 10-byte SPS becomes 14
    // bytes; only its first six are compared.
    assertArrayEquals(new byte[] {0, 0, 0, 1, 0x67, 0x42}, Arrays.copyOf(c.nalUnits.get(0), 6));
    assertArrayEquals(new byte[] {0, 0, 0, 1, 0x68, (byte) 0xCE, 0x38, (byte) 0x80}, c.nalUnits.get(1));
    assertEquals(320, c.width);
    assertEquals(240, c.height);
    assertEquals(2f, c.pixelWidthHeightRatio, 0f);
  }

  @Test
  public void avcConfigLengthSizesAndTruncation() throws Exception {
    // the stored SPS starts with a 4-byte start code whatever the length size
    assertEquals(320, AvcConfig.parse(avcC(0xFD, 25)).width);
    // 0xFE asks for 3-byte NAL lengths, and the test expects IllegalStateException here rather
    // than a ParserException.
    assertThrows(IllegalStateException.class, () -> AvcConfig.parse(avcC(0xFE, 25)));
    // Five bytes end right after the length-size byte, before the SPS count, so the parse runs out
    // of data.
    assertThrows(ParserException.class, () -> AvcConfig.parse(avcC(0xFF, 5)));
  }

  @Test
  public void gsonConvertersWriteAndReadJson() throws Exception {
    assertEquals("gson == null", assertThrows(NullPointerException.class, () -> GsonConverterFactory.create(null)).getMessage());
    GsonConverterFactory f = GsonConverterFactory.create();
    // The factory is given only the type; the annotation arrays and the Retrofit instance are
    // null.
    Converter write = f.requestBodyConverter(int[].class, null, null, null);
    Converter read = f.responseBodyConverter(int[].class, null, null);
    Buffer written = new Buffer();
    ((RequestBody) write.convert(new int[] {1, 2})).writeTo(written);
    assertEquals("[1,2]", written.readUtf8());
    assertArrayEquals(new int[] {3, 4}, (int[]) read.convert(ResponseBody.create(null, "[3,4]")));
    // The JSON keys id and admob_status land in appId and adMobStatus; fb_status is not checked.
    AdConfig c = (AdConfig) f.responseBodyConverter(AdConfig.class, null, null).convert(ResponseBody.create(null, "{\"id\":\"app-7\",\"admob_status\":1,\"fb_status\":0}"));
    assertEquals("app-7", c.appId);
    assertEquals(1, c.adMobStatus);
  }
}
