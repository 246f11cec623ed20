/*
 * String helpers for emptiness checks, charset conversion, decoding, hex and number formatting,
 * most of them taking null input. Charset conversions default to UTF-8 and fall back to the
 * platform charset rather than failing. The multi-argument emptiness checks all count through
 * getEmptyCount.
 */
package kr.co.beltaro.util;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class StringUtils {

    public static final String UTF_8 = "UTF-8";
    private static final String TAG = "StringUtils";

    public static String emptyIfNull (String value)
    {
        return isEmpty(value) ? "" : value;
    }

    /**
     * Null bytes give null; an unknown charset name is logged and the bytes are decoded with the
     * platform default instead.
     */
    public static String fromBytes(final byte[] bytes, final String charset)
    {
        if (bytes == null)
        {
            return null;
        }

        try
        {
            return new String(bytes, charset);
        }
        catch (Exception e)
        {
        	Log.e("err","예외발생:fromBytes...");
            return new String(bytes);
        }
    }

    public static String fromBytes(final byte[] bytes)
    {
        return fromBytes(bytes, UTF_8);
    }

    /**
     * Decodes Base64 with the given android.util.Base64 flags, then reads the bytes as UTF-8;
     * malformed input makes Base64.decode throw IllegalArgumentException.
     */
    public static String getBASE64Decode(String str, int base64Flag) {
        byte[] bytes = Base64.decode(str,base64Flag);
        try {
            return new String(bytes,UTF_8);
        } catch (UnsupportedEncodingException e) {
        }
        return new String(bytes);
    }

    /**
     * Counts arguments that are null or zero-length and logs each one; whitespace-only strings do
     * not count as empty.
     */
    public static int getEmptyCount(final CharSequence... strings){
        int count = 0;
        for (CharSequence s : strings){
            Log.d(TAG, "check empty: "+s);
            if (isEmpty(s)){
                ++count;
            }
        }

        return count;
    }

    /**
     * Decodes percent escapes as UTF-8 and turns "+" into a space, so "a+b%20c" gives "a b c"; a
     * malformed escape throws IllegalArgumentException.
     */
    public static String getURLDecode(String str) {
        try {
            return URLDecoder.decode(str, UTF_8);
        } catch (UnsupportedEncodingException e) {
        }
        return URLDecoder.decode(str);
    }

    public static boolean isEmpty(CharSequence value) {

        return value == null || value.length() == 0;
    }

    /**
     * True when every argument is empty; with no arguments 0 equals 0, so it returns true.
     */
    public static boolean isEmptyAll(final CharSequence... strings){
        final int length = strings.length;
        return getEmptyCount(strings) == length;
    }

    /**
     * True as soon as at least one argument is empty.
     */
    public static boolean isEmptyMoreThanOne(final CharSequence... strings){
        return getEmptyCount(strings) > 0;
    }

    /**
     * True when some but not all arguments are empty: ("a", "", null) has 2 of 3 empty, so true;
     * no arguments gives false.
     */
    public static boolean isEmptyParticle(final CharSequence... strings){
        final int length = strings.length;
        final int count = getEmptyCount(strings);

        return !(count == length || count == 0);
    }

    public static String nullIfEmpty (String value)
    {
        return isEmpty(value) ? null : value;
    }

    /**
     * Null stays null; an unknown encoding is logged and the platform default is used.
     */
    public static byte[] toBytes(final String string, final String encoding)
    {
        if (string == null)
        {
            return null;
        }

        try
        {
            return string.getBytes(encoding);
        }
        catch (Exception e)
        {
        	Log.e("err","예외발생:toBytes...");
            return string.getBytes();
        }
    }

    public static byte[] toBytes(final String string)
    {
        return toBytes(string, UTF_8);
    }

    /**
     * Each byte becomes two lowercase hex digits. Adding 0x100 to the unsigned value forces three
     * digits, and substring(1) drops the leading 1: 0x0a gives 266, "10a", "0a", and -1 gives 511,
     * "1ff", "ff".
     */
    public static String toHexFromBytes(final byte[] bytes) {
        final StringBuilder hexString = new StringBuilder();
        final int length = bytes.length;

        for (int i = 0; i < length; ++i) {
            byte b = bytes[i];
            hexString.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }

        return hexString.toString();
    }

    /**
     * Parses every element; any entry that is not an integer, null included (read as the text
     * "null"), makes the whole call return null rather than a partial array.
     */
    public static int[] toIntArray(String[] numbers) {
        int[] numberArray = new int[numbers.length];
        int length = 0;

        try {
            for (String aNumber : numbers) {
                numberArray[length++] = Integer.parseInt(String.valueOf(aNumber));
            }
        } catch (NumberFormatException e) {
        	Log.e("err","예외발생:toIntArray...");
            return null;
        }
        return numberArray;
    }

    /**
     * Left-pads with zeros up to width: (7, 3) gives "007", and a number already at or past the
     * width, such as (1234, 3), comes back without padding.
     */
    public static String toStringInsertZeroFirst(int number, int width) {
        int length = width - String.valueOf(number).length();
        StringBuilder sb = new StringBuilder();

        for (int i=0; i<length; ++i) {
            sb.append('0');
        }
        sb.append(number);

        return sb.toString();
    }

}
