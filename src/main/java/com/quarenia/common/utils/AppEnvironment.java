package com.quarenia.common.utils;

/**
 * The server environment the app talks to; the app stores its ordinal (VideoShotsApp keeps it
 * under "server_environment") through the stub given to init.
 */
public class AppEnvironment {

    /** Dev and Uat are the app tree's own servers (its ApiDomain); they come last to keep stored ordinals. */
    public enum ServerEnvironment {
        Test, Product, Custom, Dev, Uat
    }

    public interface ServerEnvironmentStub {
        int getServerEnvironment();

        void setServerEnvironmentOrdinal(int ordinal);
    }

    private static ServerEnvironmentStub sStub;

    public static void init(ServerEnvironmentStub stub) {
        sStub = stub;
    }

    /**
     * Product until init is called.
     */
    public static ServerEnvironment getServerApiEnvironment() {
        if (sStub == null) return ServerEnvironment.Product;
        // The stored ordinal indexes values(). Anything outside 0..4 throws
        // ArrayIndexOutOfBoundsException, so new constants must go at the end.
        return ServerEnvironment.values()[sStub.getServerEnvironment()];
    }

    public static void setServerEnvironment(ServerEnvironment environment) {
        // Before init the choice is dropped, and getServerApiEnvironment keeps returning Product.
        if (sStub != null) sStub.setServerEnvironmentOrdinal(environment.ordinal());
    }
}
