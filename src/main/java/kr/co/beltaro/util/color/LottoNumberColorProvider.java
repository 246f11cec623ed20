/*
 * Maps a lotto number to one of five colors by number band. The constructor reads each band's
 * color resource once into an array, and getColor returns the slot whose range holds the number.
 * The bands are 1–10, 11–20, 21–30, 31–40 and 41–45, and the index constants tie each band to its
 * array slot.
 */
package kr.co.beltaro.util.color;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kr.co.beltaro.R;

/**
 * 번호대 별로 색상을 제공하는 Provider<br>
 *
 */
public class LottoNumberColorProvider implements ColorProvider {

    /** 색상 개수 */
    public static final int COLOR_CAPACITY = 5;

    public static final int INDEX_OF_ARRAY_RANGE_01_TO_10 = 0;

    public static final int INDEX_OF_ARRAY_RANGE_11_TO_20 = 1;

    public static final int INDEX_OF_ARRAY_RANGE_21_TO_30 = 2;

    public static final int INDEX_OF_ARRAY_RANGE_31_TO_40 = 3;

    public static final int INDEX_OF_ARRAY_RANGE_41_TO_45 = 4;

    private int[] colors;

    /**
     * The colors are resolved once with the given Context and stored as ints, so a later change to
     * the resources does not reach them.
     */
    public LottoNumberColorProvider(Context context) {
        colors = new int[COLOR_CAPACITY];
        colors[INDEX_OF_ARRAY_RANGE_01_TO_10] = ContextCompat.getColor(context, R.color.range_between_01_10);
        colors[INDEX_OF_ARRAY_RANGE_11_TO_20] = ContextCompat.getColor(context, R.color.range_between_11_20);
        colors[INDEX_OF_ARRAY_RANGE_21_TO_30] = ContextCompat.getColor(context, R.color.range_between_21_30);
        colors[INDEX_OF_ARRAY_RANGE_31_TO_40] = ContextCompat.getColor(context, R.color.range_between_31_40);
        colors[INDEX_OF_ARRAY_RANGE_41_TO_45] = ContextCompat.getColor(context, R.color.range_between_41_45);
    }

    /**
     * 색상을 얻는다.
     *
     * @param number 로또 번호
     * @return 색상, 로또 번호 범위를 벗어났을 경우 0
     */
    public int getColor(int number) {
        // Example: 27 fails the first two checks and matches this one's successor, giving
        // colors[2].
        if(1 <= number && number <= 10)
            return colors[INDEX_OF_ARRAY_RANGE_01_TO_10];

        if(11 <= number && number <= 20)
            return colors[INDEX_OF_ARRAY_RANGE_11_TO_20];

        if(21 <= number && number <= 30)
            return colors[INDEX_OF_ARRAY_RANGE_21_TO_30];

        if(31 <= number && number <= 40)
            return colors[INDEX_OF_ARRAY_RANGE_31_TO_40];

        if(41 <= number && number <= 45)
            return colors[INDEX_OF_ARRAY_RANGE_41_TO_45];

        // Zero, negative numbers and anything above 45 fall through to here. For example,
        // getColor(46) returns 0, which as an ARGB int is fully transparent.
        return 0;
    }
}
