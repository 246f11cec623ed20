/*
 * Builds the update, per-file and index URLs on top of the buffer returned by resetUrlBuffer. The
 * file URL is put together from a FileEntry's signature, path, type and checksum, and non-COMMON
 * types also get the device's ABI. The index URL carries a value read from the device's secure
 * settings. Any malformed result is rethrown as an unchecked RuntimeException.
 */
package com.ai.suite.update;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.eltenor.appiron.suite.service.constant.SuiteFileType;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.net.MalformedURLException;
import java.net.URL;

public class DeviceUrlBuilder extends AbstractSuiteInfo {

    public DeviceUrlBuilder(Context appContext, String url) {
        super(appContext, url);
    }

    @Override
    public String buildBaseUrl(String url) {
        return url;
    }

    @Override
    public URL getUpdateUrl() {
        StringBuffer url = this.resetUrlBuffer()
                .append(SuiteServiceException.decodeString(""));
        try {
            return new URL(url.toString());
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public URL getFileUrl(FileEntry entry) {
        // The file URL starts from the entry's signature rather than the base buffer; an empty
        // signature makes charAt(-1) throw.
        StringBuffer url = new StringBuffer(entry.getSignature());
        if(url.charAt( url.length() -1) != '/'){
            url.append(SuiteServiceException.decodeString(""));
        }
        url.append(entry.getPath());
        if(url.charAt( url.length() -1) != '/'){
            url.append(SuiteServiceException.decodeString(""));
        }
        if (entry.getFileType() != SuiteFileType.COMMON){
            // Non-COMMON files add the ABI from getAbi, the file name, and the device's most
            // preferred ABI, SUPPORTED_ABIS[0], with one constant replaced in it.
            url.append(this.getAbi()).append(SuiteServiceException.decodeString(""));
            url.append(entry.getFileType().getFileName()).append(SuiteServiceException.decodeString(""))
                    .append(Build.SUPPORTED_ABIS[0].replace(SuiteServiceException.decodeString(""), SuiteServiceException.decodeString("")));

        }else{
            url.append(entry.getFileType().getFileName());
        }
        url.append(SuiteServiceException.decodeString("")).append(entry.getChecksum());
        try {
            return new URL(url.toString());
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public URL getIndexUrl() {
        // Settings.Secure.getString returns null when the key is unset, and appending that null
        // puts the text "null" into the URL.
        String secureSetting = Settings.Secure.getString(context.getContentResolver(), SuiteServiceException.decodeString(""));
        StringBuffer url = this.resetUrlBuffer();
        url.append(SuiteServiceException.decodeString(""));
        url.append(SuiteServiceException.decodeString(""))
                .append(new StringBuilder().insert(0, SuiteServiceException.decodeString("")).append(secureSetting).toString());
        try {
            return new URL(url.toString());
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }
}
