/*
 * Converts between dp, sp and pixels using the display metrics taken at construction, so a
 * converter made before a density or font-scale change keeps the old values.
 */
package kr.co.beltaro.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class UnitConverter
{
    private DisplayMetrics mMetrics;

    public UnitConverter(Context context)
    {
        this.mMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Truncates toward zero: 10dp at density 2.625 is 26.25px, returned as 26.
     */
    public int dpToPx(float dp)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mMetrics);
    }

    /**
     * Converts to pixels, then divides by the pixel size of 1sp and rounds. At density 2 and font
     * scale 1.5, 10dp is 20px and 1sp is 3px, so 6.67 rounds to 7.
     */
    public int dpToSp(float dp)
    {
        int px = dpToPx(dp);
        float spSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, mMetrics);

        return Math.round(px / spSize);
    }

    /**
     * Truncates like dpToPx, but sp scaling also includes the user's font scale.
     */
    public int spToPx(float sp)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, mMetrics);
    }
}
