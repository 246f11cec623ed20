/*
 * Measures elapsed time with SystemClock.uptimeMillis, which pauses while the device is in deep
 * sleep. start records the start time, check reads elapsed time without stopping, stop fixes the
 * end time, and getSpentTime returns that fixed interval.
 */
package kr.co.beltaro.util;

import android.os.SystemClock;
import android.util.Log;

public class Stopwatch {
    private long startTime;
    private long stopTime;

    public long check () {
        // A startTime of 0 marks a stopwatch that was never started; the exception is logged and
        // rethrown unchanged.
        if (startTime == 0) {
        	try{
            throw new IllegalStateException("Stopwatch didn't start.");
        	}catch(Exception e){
                Log.e("err","예외발생:check...");
                throw e;
            }
        }

        return SystemClock.uptimeMillis() - startTime;
    }

    /**
     * Meaningful only after stop; before that, stopTime is 0 and the result is negative.
     */
    public long getSpentTime() {
        return stopTime - startTime;
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
    }

    public long stop() {
        if (startTime == 0) {
        	try{
        throw new IllegalStateException("Stopwatch didn't start.");
        	}catch(Exception e){
                Log.e("err","예외발생:stop...");
                throw e;
            }
        }
        stopTime = SystemClock.uptimeMillis();
        return stopTime - startTime;
    }
}
