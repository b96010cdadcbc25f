package com.thesis.mentor.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import mentor.server.MentorServer;

/**
 * Starts one stand-in server for the test JVM before any application is created, and points the
 * app at it through mentor.server (unless that is given). The server, this class and fastjson stay
 * outside Robolectric's sandbox, so tests and the app see the same server.
 */
public class MentorTestRunner extends RobolectricTestRunner {
    private static MentorServer server;

    public MentorTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (MentorTestRunner.class) {
            if (server == null && System.getProperty("mentor.server") == null) {
                server = MentorServer.start(0);
                System.setProperty("mentor.server", "http://127.0.0.1:" + server.port());
            }
        }
    }

    public static MentorServer server() {
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.thesis.mentor.testing")
                .doNotAcquirePackage("mentor.server")
                .doNotAcquirePackage("com.alibaba.fastjson")
                .build();
    }
}
