package com.eltenor.appiron.vaccine;

/**
 * The licence profile read from "<package>.profile": the licensed package name and the licence
 * period (yyyy-MM-dd).
 */
class ProfileData {
    private final String service;
    private final String licenseStartDate;
    private final String licenseEndDate;

    ProfileData(String service, String licenseStartDate, String licenseEndDate) {
        this.service = service;
        this.licenseStartDate = licenseStartDate;
        this.licenseEndDate = licenseEndDate;
    }

    String getService() {
        return service;
    }

    String getLicenseStartDate() {
        return licenseStartDate;
    }

    String getLicenseEndDate() {
        return licenseEndDate;
    }
}
