package standin;

import org.junit.rules.ExternalResource;

/** Starts the backend stand-in for each test and points the app at it (system property app.backend.url). */
public final class BackendRule extends ExternalResource {
    private BackendServer server;

    @Override
    protected void before() throws Exception {
        server = BackendServer.start();
        System.setProperty("app.backend.url", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("app.backend.url");
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    /** Stops the server within a test: the backend is down. */
    public void stop() {
        server.stop();
    }
}
