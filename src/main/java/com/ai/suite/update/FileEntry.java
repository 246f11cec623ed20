/*
 * A mutable record for one file entry: its type, path, version, checksum and signature, tied to
 * the SuiteConfig it belongs to, which is fixed at construction. Fields are public and also
 * reachable through getters and setters, so either route changes the same state.
 */
package com.ai.suite.update;

import com.eltenor.appiron.suite.service.constant.SuiteFileType;

public class FileEntry {

    public final SuiteConfig owner;
    public SuiteFileType fileType;
    public String path;
    public String version;
    public String checksum;
    public String signature;

    public FileEntry(SuiteConfig owner, SuiteFileType fileType) {
        this.owner = owner;
        this.fileType = fileType;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public SuiteFileType getFileType() {
        return this.fileType;
    }

    public String getPath() {
        return this.path;
    }

    public void setFileType(SuiteFileType fileType) {
        this.fileType = fileType;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    @Override
    public String toString() {
        // Formats type, path, checksum and version but not the signature or owner; fileType must
        // be non-null or toString throws NullPointerException.
        return String.format(SuiteConstants.xorDecode(""),
                new Object[] { this.fileType.toString(), this.path, this.checksum, this.version });
    }
}
