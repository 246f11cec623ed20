/*
 * Contract for one command started by a page. CallMaker deserializes it and sets the callback
 * name, then JavaScriptBridge validates it and hands it to ICaller.onPostCall. Setters inject the
 * WebView, Activity, bus and view the command acts on, and the result hooks let it continue after
 * permission or activity results.
 */
package kr.co.beltaro.web.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.webkit.WebView;

import com.squareup.otto.Bus;

import kr.co.beltaro.contract.WebContract;
import kr.co.beltaro.model.Validate;

public interface ICall extends Validate, Parcelable {

    /**
     * Runs the command. Any exception it throws is left to the caller.
     */
    void call(ICaller caller) throws Exception;

    /**
     * Name of the page function that a CallbackBuilder reply should target.
     */
    void setCallbackName( String callName );

    String getCallbackName();

    void setBus( Bus bus );

    void postEvent( Object event );

    WebView getWebView();

    void setWebView( WebView webView );

    Activity getActivity();

    void setActivity( Activity activity );

    WebContract.View getWebContractView();

    void setWebContractView( WebContract.View view );

    void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults );

    void onActivityResult( int requestCode, int resultCode, Intent data );
}
