/*
 * Static helpers for the web view. Join-page URL prefixes are built from the two build-config
 * hosts, and checkMappJoinUrl matches a URL against either one. The other methods clear the app
 * cache directory and all cookies.
 */
package kr.co.beltaro.util;

import android.content.Context;
import android.webkit.CookieManager;

import kr.co.beltaro.BuildConfig;

public class WebUtils {

    public static final String M_JOIN_MEMBER_URL_PREFIX
            = BuildConfig.M_HOST + "/mappJoin";

    public static final String JOIN_MEMBER_URL_PREFIX
            = BuildConfig.HOST + "/mappJoin";

    public static final String ASSET_PATH_WWW = "file:///android_asset/www";

    //모바일 회원가입 페이지 URL 여부 확인
    public static boolean checkMappJoinUrl(String url) {
        // This is a prefix match, so any path or query after /mappJoin also counts. A null url
        // throws a NullPointerException.
        if(url.startsWith(M_JOIN_MEMBER_URL_PREFIX)||url.startsWith(JOIN_MEMBER_URL_PREFIX)){
            return true;
        } else{
            return false;
        }
    }

    public static void removeAllCaches(Context context) {
        FileUtils.Directory.delete(context.getCacheDir(), true);
    }

    public static void removeAllCookies() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }
}
