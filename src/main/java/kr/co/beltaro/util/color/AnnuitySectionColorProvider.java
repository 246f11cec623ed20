package kr.co.beltaro.util.color;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.core.content.ContextCompat;

import kr.co.beltaro.R;

/**
 * 연금복권 세트별 색상을 제공하는 Provider
 *
 */
public class AnnuitySectionColorProvider implements ColorProvider {

    /** Color 개수 */
    public static final int CAPACITY = 7;

    /** Section Color */
    private int[] colors;

    public AnnuitySectionColorProvider(Context context) {
        initialize(context);
    }

    /**
     * Return the color of index is between 1 to 6.
     *
     * @param set if 0 < set <= 6 return the color otherwise the color of set 1.
     * @return Color of set.
     */
    public int getColor(int set) {
        // Sets outside 1 to 6 fall back to the first color, so the seventh loaded color is never
        // returned here.
        if (set < 1 || set > 6) {
            return colors[0];
        }

        return colors[set - 1];
    }

    /**
     * 리소스에서 섹션별 색상을 읽어온다.
     */
    public void initialize(Context context) {
        colors = new int[CAPACITY];
        Resources resource = context.getResources();
        String packageName = resource.getResourcePackageName(R.color.section1);

        Log.d("sectionColorProvider", packageName );

        for (int i = 0; i < CAPACITY; ++i) {
            // Colors are looked up by name, section1 through section7; a missing name yields id 0,
            // which getColor cannot resolve.
            int sectionID = resource.getIdentifier("section" + (i + 1), "color", packageName);
            colors[i] = ContextCompat.getColor(context, sectionID);
        }
    }
}
