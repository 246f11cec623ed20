package com.eltenor.appiron.vaccine.model;

import java.util.ArrayList;

/**
 * Outcome of a scan: a rooting finding, or the apps found malicious. Both stay null when nothing
 * was found.
 */
public class Result {
    private RootResult rootResult;
    private ArrayList<ScanData> malwares;

    public RootResult getRootResult() {
        return rootResult;
    }

    public void setRootResult(RootResult rootResult) {
        this.rootResult = rootResult;
    }

    public ArrayList<ScanData> getMalwares() {
        return malwares;
    }

    public void setMalwares(ArrayList<ScanData> malwares) {
        this.malwares = malwares;
    }

    @Override
    public String toString() {
        return "Result{rootResult=" + rootResult + ", malwares=" + malwares + "}";
    }
}
