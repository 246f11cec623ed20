/*
 * Sends a string body to a fixed URL as one HTTP request when run. The URL is parsed in the
 * constructor, so a bad address fails there with a RuntimeException rather than inside run.
 * Failures during run are printed or logged and never rethrown, so callers get no sign that a send
 * failed.
 */
package com.ai.suite.update;

import android.util.Log;

import com.eltenor.appiron.suite.result.info.ModuleInfo;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class HttpSendTask implements Runnable {
    private URL url;

    private String body;

    public HttpSendTask(String url, String body) {
        try {
            this.url = new URL(url);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
        this.body = body;
    }

    @Override
    public void run() {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod(SuiteServiceException.decodeString(""));
            urlConnection.setDoOutput(true);  // the body is written to the connection
            urlConnection.setRequestProperty(ModuleInfo.decodeString(""), SuiteServiceException.decodeString(""));
            urlConnection.setUseCaches(false);
            // An OutputStreamWriter built without a charset encodes the body with the platform
            // default charset.
            BufferedWriter writer=new BufferedWriter(
                    new OutputStreamWriter(urlConnection.getOutputStream()));
            writer.write(this.body);
            writer.flush();
            writer.close();
            // getResponseCode reads the server's reply after the body is sent. Any status other
            // than 200 is logged as two warnings: first the URL, then the code with its message.
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK){
                Log.w( ModuleInfo.decodeString(""), new StringBuilder()
                        .insert(0, SuiteServiceException.decodeString(""))
                        .append(url.toString()).toString());
                Log.w( ModuleInfo.decodeString(""), urlConnection.getResponseCode() +  urlConnection.getResponseMessage());
            }
        } catch (MalformedURLException error) {
            // Handles an incorrectly entered URL
            error.printStackTrace();
        } catch (ProtocolException error) {
            // Handles an unsupported request method
            error.printStackTrace();
        } catch (IOException error) {
            // Handles Network errors
            error.printStackTrace();
        } finally {
            // The connection is released whether the send succeeded or threw.
            if (urlConnection != null){
                urlConnection.disconnect();
            }
        }
    }
}
