package com.ai.suite.update;

/**
 * Marker type of the SuitePackageVerifier constructor that other packages call; it carries no data
 * and callers pass null.
 */
public final class VerifierAccess {

    private VerifierAccess() {
    }
}
