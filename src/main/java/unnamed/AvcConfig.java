package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.CodecSpecificDataUtil;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.NalUnitUtil;
import java.util.ArrayList;
import java.util.List;

public final class AvcConfig {

    // Public fields to hold configuration data
    public final List<byte[]> nalUnits;
    public final int nalUnitLengthSize;
    public final int width;                  // Decoded frame width
    public final int height;                 // Decoded frame height
    public final float pixelWidthHeightRatio; // Pixel aspect ratio (e.g., 1.0 = square pixels)

    /**
     * Constructor for AvcConfig.
     * @param nalUnits List of byte arrays representing SPS and PPS units
     * @param nalUnitLengthSize Length of each NALU size field
     * @param width Frame width in pixels
     * @param height Frame height in pixels
     * @param pixelWidthHeightRatio Aspect ratio of pixels
     */
    public AvcConfig(List<byte[]> nalUnits, int nalUnitLengthSize, int width, int height, float pixelWidthHeightRatio) {
        this.nalUnits = nalUnits;
        this.nalUnitLengthSize = nalUnitLengthSize;
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }

    /**
     * Parse an AVC configuration from the given reader.
     * @param data AVC configuration box data
     * @return Parsed AvcConfig object
     * @throws ParserException if parsing fails
     */
    public static AvcConfig parse(ParsableByteArray data) throws ParserException {
        try {
            // Skip the first 4 bytes
            data.skipBytes(4);

            // Lower 2 bits of next byte store NAL unit length size minus 1
            int nalUnitLengthSize = (data.readUnsignedByte() & 0x3) + 1;

            // A NAL unit length size of 3 is not supported
            if (nalUnitLengthSize == 3) throw new IllegalStateException();

            // List to hold SPS and PPS units
            List<byte[]> nalUnits = new ArrayList<>();

            // Number of SPS units (lower 5 bits of next byte)
            int numSequenceParameterSets = data.readUnsignedByte() & 0x1F;
            for (int i = 0; i < numSequenceParameterSets; i++) {
                nalUnits.add(readNalUnit(data)); // Read and add SPS
            }

            // Number of PPS units (next byte)
            int numPictureParameterSets = data.readUnsignedByte();
            for (int i = 0; i < numPictureParameterSets; i++) {
                nalUnits.add(readNalUnit(data)); // Read and add PPS
            }

            // Default values if SPS is not present
            int width = -1;
            int height = -1;
            float pixelWidthHeightRatio = 1.0f;

            // Parse SPS if available to extract width, height, and pixel aspect ratio
            if (numSequenceParameterSets > 0) {
                byte[] sps = nalUnits.get(0);
                NalUnitUtil.SpsData spsData = NalUnitUtil.parseSpsNalUnit(nalUnits.get(0), NalUnitUtil.NAL_START_CODE.length, sps.length);
                width = spsData.width;
                height = spsData.height;
                pixelWidthHeightRatio = spsData.pixelWidthHeightRatio;
            }

            // Return a new AvcConfig object with all parsed data
            return new AvcConfig(nalUnits, nalUnitLengthSize, width, height, pixelWidthHeightRatio);

        } catch (ArrayIndexOutOfBoundsException e) {
            // If parsing goes wrong (e.g., corrupted stream), throw ParserException
            throw ParserException.createForMalformedContainer("Error parsing AVC config", e);
        }
    }

    /**
     * Read a single NALU from the input data.
     * @param data reader containing the NAL units
     * @return byte array of the NAL unit
     */
    public static byte[] readNalUnit(ParsableByteArray data) {
        int length = data.readUnsignedShort(); // Read the NALU length
        int offset = data.getPosition();       // Starting offset of NALU
        data.skipBytes(length);                // Skip forward by NALU length
        return CodecSpecificDataUtil.buildNalUnit(data.getData(), offset, length); // Return a copy of the NALU
    }
}
