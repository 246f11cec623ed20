/*
 * Parses a JSON update configuration into one FileEntry per file type present, keyed by
 * SuiteFileType. The constructor walks every type, reads its object by version name, and fills in
 * the checksum, path, version and one signature shared by all entries. getFileConfig returns null
 * for any type the JSON lacked.
 */
package com.ai.suite.update;

import android.os.Build;
import android.util.Log;

import com.eltenor.appiron.suite.service.constant.SuiteFileType;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SuiteConfig {
    private HashMap<SuiteFileType, FileEntry> fileConfigs;

    public SuiteConfig(String rawConfig) throws JSONException {
        JSONObject root = new JSONObject(rawConfig);
        this.fileConfigs = new HashMap<>(5);
        String signature = root.optString(SuiteServiceException.decodeMessage(""));

        for (SuiteFileType fileType : SuiteFileType.values()) {
            JSONObject config = root.optJSONObject(fileType.getVersionName());
            // A missing type is only logged and skipped, so one absent section doesn't fail the
            // whole parse.
            if (config == null) {
                Log.w(SuiteConstants.xorDecode(""), SuiteServiceException.decodeMessage("") + fileType.getVersionName() + SuiteConstants.xorDecode(""));
                continue;
            }

            FileEntry entry = new FileEntry(this, fileType);
            entry.setSignature(signature);

            if (fileType == SuiteFileType.NUMERIC_ENTRY) {
                // For NUMERIC_ENTRY the checksum is read as an int and turned back into a string;
                // getInt throws JSONException when the value isn't numeric.
                entry.setChecksum(Integer.toString(config.getInt(SuiteServiceException.decodeMessage(""))));
            } else {
                entry.setChecksum(config.getString(SuiteConstants.xorDecode("")));
            }

            entry.setPath(config.getString(SuiteServiceException.decodeMessage("")));

            Object versions = config.get(SuiteConstants.xorDecode(""));
            // Per-ABI versions are looked up by the device's primary ABI; if that key is absent,
            // getString throws and the constructor fails.
            if (versions instanceof JSONObject) {
                entry.setVersion(((JSONObject) versions).getString(this.getAbi()));
            } else {
                entry.setVersion(versions.toString());
            }

            this.fileConfigs.put(fileType, entry);
        }
    }

    private String getAbi() {
        return Build.SUPPORTED_ABIS[0];
    }

    public FileEntry getFileConfig(SuiteFileType fileType) {
        return this.fileConfigs.get(fileType);
    }
}
