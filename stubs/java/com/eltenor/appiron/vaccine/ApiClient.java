/*
 * Stand-in for the AppIron vaccine's client of its pattern server (licence profile, pattern DB
 * version, pattern DB download). That server cannot be had and no host may be contacted, so every
 * request fails at once with an IOException and nothing is downloaded: the licence profile is
 * never found, so VaccineManager never updates its pattern DB.
 */
package com.eltenor.appiron.vaccine;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ApiClient {
    private static final Service SERVICE = new Service();

    private ApiClient() {
    }

    static Service getService() {
        return SERVICE;
    }

    static final class Service {
        Call<ResponseBody> requestProfile(String profileFileName) {
            return new UnreachableCall();
        }

        Call<ResponseBody> requestPatternDbVersion() {
            return new UnreachableCall();
        }

        Call<ResponseBody> requestPatternDb() {
            return new UnreachableCall();
        }
    }

    private static final class UnreachableCall implements Call<ResponseBody> {
        private boolean executed;
        private boolean canceled;

        private IOException failure() {
            return new IOException("pattern server not available");
        }

        @Override
        public Response<ResponseBody> execute() throws IOException {
            executed = true;
            throw failure();
        }

        @Override
        public void enqueue(Callback<ResponseBody> callback) {
            executed = true;
            callback.onFailure(this, failure());
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<ResponseBody> clone() {
            return new UnreachableCall();
        }

        @Override
        public Request request() {
            throw new UnsupportedOperationException("pattern server not available");
        }
    }
}
