// Stands in for the ad SDK's root singleton and the chain TokenRetrievalRunnable reads its token through.
package unnamed;

public final class ev0 {
    private static final ev0 INSTANCE = new ev0();
    private final Services services = new Services();

    public static ev0 h() {
        return INSTANCE;
    }

    public Services l() {
        return services;
    }

    public static final class Services {
        private final TokenStore tokens = new TokenStore();

        public TokenStore n() {
            return tokens;
        }
    }

    /** Keeps the current token. */
    public static final class TokenStore {
        private volatile String token;

        public void set(String token) {
            this.token = token;
        }

        public String d() {
            return token;
        }
    }
}
