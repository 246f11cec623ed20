/*
 * Static helpers that configure a WebView before use. setting applies view flags and WebSettings,
 * and appendUserAgentExtraInfos tags the user agent so the server can identify Android requests.
 */
package kr.co.beltaro.web;

import android.graphics.Color;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import kr.co.beltaro.BuildConfig;

public class WebViewInitializer {

    private static final String TAG = "WebViewInitializer";

    public static void appendUserAgentExtraInfos(WebView webView, String imei) {

        WebSettings ws = webView.getSettings();
        StringBuilder sb = new StringBuilder();

        // Builds from the current user agent, so "X" becomes "X;DEVICE_OS=ANDROID;". A second call
        // appends the tag again, giving "X;DEVICE_OS=ANDROID;DEVICE_OS=ANDROID;".
        sb.append( ws.getUserAgentString()).append( ";" );
        sb.append( "DEVICE_OS=ANDROID" ).append( ";" );

        ws.setUserAgentString( sb.toString() );
        Log.d( TAG, "appendUserAgentExtraInfos: extra headers appended: " + ws.getUserAgentString() );
    }

    public static void setting(WebView webView) {

        // Passing true also deletes cached files on disk, so every setup starts with an empty
        // cache.
        webView.clearCache( true );
        // The alpha byte 00 makes the page background fully transparent, so the views behind it
        // show through.
        webView.setBackgroundColor( Color.parseColor( "#00FFFFFF" ) );
        webView.setFocusable( true );
        webView.setNetworkAvailable( true );
        webView.setScrollBarStyle( WebView.SCROLLBARS_INSIDE_OVERLAY );
        webView.setHorizontalScrollBarEnabled( true );
        webView.setVerticalScrollBarEnabled( true );

        // Static setting that applies to every WebView in the process, and it is on only in debug
        // builds.
        WebView.setWebContentsDebuggingEnabled( BuildConfig.DEBUG );

        WebSettings webSettings = webView.getSettings();
        webSettings.setSaveFormData( false );
        // Pages loaded from file URLs may not read other file or cross-origin content.
        webSettings.setAllowUniversalAccessFromFileURLs( false );
        webSettings.setAllowFileAccessFromFileURLs( false );
        webSettings.setJavaScriptEnabled( true );
        webSettings.setJavaScriptCanOpenWindowsAutomatically( true );
        // Window.open is allowed from script, but with multiple windows off the new page loads
        // into this same WebView.
        webSettings.setSupportMultipleWindows( false );
        webSettings.setLoadsImagesAutomatically( true );
        webSettings.setSupportZoom( false );
        webSettings.setBuiltInZoomControls( false );
        webSettings.setCacheMode( WebSettings.LOAD_DEFAULT );
        webSettings.setDatabaseEnabled( true );
        webSettings.setDomStorageEnabled( true );
        webSettings.setAllowContentAccess( true );
        webSettings.setGeolocationEnabled( false );
    }

}
