/*
 * Answers getVersion locally with whatever the wrapped service's detectDefault returns.
 */
package com.ai.suite.update;

import com.eltenor.appiron.suite.service.SuiteService;

public class ServiceVersionProvider extends RemoteServiceStub {
    public final SuiteService service;

    public ServiceVersionProvider(SuiteService service) {
        super();
        this.service = service;
    }

    @Override
    public String getVersion() {
        return this.service.detectDefault();
    }
}
