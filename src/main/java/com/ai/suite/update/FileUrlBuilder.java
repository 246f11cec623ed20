/*
 * Builds the URLs for update, file download and index requests on top of AbstractSuiteInfo.
 * buildBaseUrl derives a prefix from the given URL plus the package name and version. The other
 * three methods start from the buffer resetUrlBuffer returns and append fixed parts with the
 * Android ID, the normalized ABI, or an entry's checksum and path.
 */
package com.ai.suite.update;

import android.content.Context;

import com.eltenor.appiron.suite.service.constant.SuiteFileType;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.net.MalformedURLException;
import java.net.URL;

public class FileUrlBuilder extends AbstractSuiteInfo {

    public FileUrlBuilder(Context context, String url) {
        super(context, url);
    }

    @Override
    public String buildBaseUrl(String url) {
        StringBuffer sb = new StringBuffer(url);
        // An empty url throws StringIndexOutOfBoundsException here; the fixed part is appended
        // only when the url lacks a trailing '/'.
        if (sb.charAt(sb.length() - 1) != '/')
            sb.append(FileTextReader.xorDecode(""));
        sb.append(SuiteServiceException.decodeString(""));
        sb.append(FileTextReader.xorDecode("")).append(getPackageName());
        sb.append(SuiteServiceException.decodeString("")).append(getVersion());
        return sb.toString();
    }

    @Override
    public URL getUpdateUrl() {
        StringBuffer sb = resetUrlBuffer();
        sb.append(FileTextReader.xorDecode(""));
        sb.append(SuiteServiceException.decodeString("")).append(getAndroidId());
        sb.append(FileTextReader.xorDecode("")).append(getNormalizedAbi());
        try {
            return new URL(sb.toString());
        } catch (MalformedURLException ex) {
            // A malformed result is rethrown unchecked, so callers see a RuntimeException rather
            // than MalformedURLException.
            throw new RuntimeException(ex);
        }
    }

    @Override
    public URL getFileUrl(FileEntry fe) {
        StringBuffer sb = resetUrlBuffer();
        sb.append(SuiteServiceException.decodeString("")).append(fe.getChecksum());
        sb.append(FileTextReader.xorDecode("")).append(fe.getPath());
        // Entries of type COMMON get no ABI part; every other type gets the normalized ABI
        // appended.
        if (fe.getFileType() != SuiteFileType.COMMON)
            sb.append(SuiteServiceException.decodeString("")).append(getNormalizedAbi());
        try {
            return new URL(sb.toString());
        } catch (MalformedURLException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public URL getIndexUrl() {
        StringBuffer sb = resetUrlBuffer();
        sb.append(FileTextReader.xorDecode(""));
        // Same as the update URL but without the ABI part.
        sb.append(SuiteServiceException.decodeString("")).append(getAndroidId());
        try {
            return new URL(sb.toString());
        } catch (MalformedURLException ex) {
            throw new RuntimeException(ex);
        }
    }
}
