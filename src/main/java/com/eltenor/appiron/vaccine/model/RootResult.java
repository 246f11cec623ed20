package com.eltenor.appiron.vaccine.model;

/**
 * Outcome of the rooting check, as a status code of the native engine. VaccineManager counts 100,
 * 200 and 300 as a rooted device.
 */
public class RootResult {
    private final int status;

    public RootResult(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "RootResult{status=" + status + "}";
    }
}
