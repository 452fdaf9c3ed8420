// Stand-in for the media player's colour info (app-named here; own code, written from its callers):
// colour space, range and transfer, and the HDR static info, kept in a Bundle under keys 0 to 3.
package media;

public final class FormatInfo implements com.google.android.exoplayer2.f_2 {
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;

    public FormatInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }

    public static String fieldKey(int field) {
        return Integer.toString(field, 36);
    }
}
