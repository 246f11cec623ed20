/*
 * Holds the context and base URL from which subclasses build the update, index and per-file URLs,
 * and supplies device and app details for those requests. The constructor asks the subclass for
 * the base URL and seeds one shared buffer with it, which subclasses reset to the base before
 * appending. The package name and version are looked up on first use and cached in fields.
 */
package com.ai.suite.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.net.URL;

public abstract class AbstractSuiteInfo {
    public String baseUrl;
    public Context context;
    public StringBuffer urlBuffer;
    public String packageName;
    public String cachedVersion;

    public AbstractSuiteInfo(Context context, String url) {
        this.context = context;
        // buildBaseUrl runs inside this constructor, before any subclass field initializers, so an
        // implementation can rely only on its argument and inherited state.
        this.baseUrl = this.buildBaseUrl(url);
        this.urlBuffer = new StringBuffer(this.baseUrl);
    }

    public abstract String buildBaseUrl(String url);

    public StringBuffer resetUrlBuffer() {
        // Truncates the buffer back to the base URL length and returns that same buffer; because
        // one buffer is shared, this discards anything a previous caller appended.
        return this.urlBuffer.delete(this.baseUrl.length(), this.urlBuffer.length());
    }

    public abstract URL getUpdateUrl();

    public abstract URL getIndexUrl();

    public abstract URL getFileUrl(FileEntry fileEntry);

    public String getAbi() {
        return Build.SUPPORTED_ABIS[0];
    }

    public String getNormalizedAbi() {
        return Build.SUPPORTED_ABIS[0].replace(SuiteServiceException.decodeMessage(""), SuiteConstants.xorDecode(""));
    }

    public String getVersion() {
        try {
            // The version string is built from versionName and versionCode only once; a package
            // that can't be found surfaces as an unchecked RuntimeException.
            if (this.cachedVersion == null) {
                PackageInfo info = this.context.getPackageManager().getPackageInfo(this.getPackageName(), 0);
                this.cachedVersion = String.format(SuiteConstants.xorDecode(""), info.versionName, info.versionCode);
            }

            return this.cachedVersion;
        } catch (PackageManager.NameNotFoundException ex) {
            throw new RuntimeException(ex);
        }
    }

    public String getPackageName() {
        if (this.packageName == null) {
            this.packageName = this.context.getPackageName();
        }

        return this.packageName;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), SuiteServiceException.decodeMessage(""));
    }
}
