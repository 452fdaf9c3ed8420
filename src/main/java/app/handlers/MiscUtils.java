/*
 * Static helpers with no shared state: an integer proportion, dismissing a dialog while creating a
 * Handler, and small StringBuilder appends used when building text.
 */
package app.handlers;

import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import java.nio.ByteBuffer;

import com.google.crypto.tink.util.Bytes;
import fa.g_2;

public final class MiscUtils {

  public static int scaleProportion(int width, int dw, int dh, int h) {
    // Integer arithmetic truncates toward zero. For example, width 1080, dw 80, dh 9 and h 16 give
    // 1000 * 9 / 16 = 562. The product is taken before dividing, so large inputs can overflow int.
    return (width - dw) * dh / h;
  }

  public static Handler dismissAndCreateHandler(AlertDialog dialog) {
    dialog.dismiss();
    // new Handler() binds to the calling thread's Looper, so this must run on a thread that has
    // one, such as the main thread.
    return new Handler();
  }

  public static String appendIntAndString(StringBuilder sb, int value, String text) {
    sb.append(value);
    sb.append(text);
    // Returns the whole builder's contents, not just the two parts appended here.
    return sb.toString();
  }

  /** Appends the value quoted as a GraphQL string, then the separator and the next text. */
  public static void appendValueThen(String value, StringBuilder sb, String separator, String next) {
    fa.g_2.a(sb, value);
    sb.append(separator);
    sb.append(next);
  }

  public static String appendThreeStrings(StringBuilder sb, String host, String port, String hash) {
    sb.append(host);
    sb.append(port);
    sb.append(hash);
    return sb.toString();
  }

  public static Bytes encodeIntKey(Integer value, java.nio.ByteBuffer buffer) {
    // putInt advances the buffer by four bytes, and array() returns the entire backing array, so
    // any bytes beyond those four are copied too. The buffer must be array-backed, and a null
    // value fails when it is unboxed.
    return Bytes.copyFrom(buffer.putInt(value).array());
  }

  public static void appendEscapedAndStrings(String value, StringBuilder buf, String a, String b) {
    g_2.a(buf, value.toString());
    buf.append(a);
    buf.append(b);
  }

  public static void appendObjectAndStrings(StringBuilder sb, Object a, String b, String c, String d) {
    sb.append(a);
    sb.append(b);
    sb.append(c);
    sb.append(d);
  }
}
