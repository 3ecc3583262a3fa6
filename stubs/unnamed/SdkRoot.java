// Stands in for the ad SDK's root singleton and the chain TokenRetrievalRunnable reads its token through.
package unnamed;

public final class SdkRoot {
    private static final SdkRoot INSTANCE = new SdkRoot();
    private final Services services = new Services();

    public static SdkRoot getInstance() {
        return INSTANCE;
    }

    public Services getServices() {
        return services;
    }

    public static final class Services {
        private final TokenStore tokens = new TokenStore();

        public TokenStore getTokenStore() {
            return tokens;
        }
    }

    /** Keeps the current token. */
    public static final class TokenStore {
        private volatile String token;

        public void set(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }
}
