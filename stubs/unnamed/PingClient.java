// Stands in for the ad SDK's ping client: default params, the executor it sends on, and its sender.
package unnamed;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class PingClient {
    private final Map<String, String> defaults;
    private final Executor executor;
    private final Sender sender;

    public PingClient(Map<String, String> defaults, Executor executor, Consumer<String> transport) {
        this.defaults = defaults;
        this.executor = executor;
        this.sender = new Sender(transport);
    }

    public static Map<String, String> getDefaults(PingClient client) {
        return client.defaults;
    }

    public static Executor getExecutor(PingClient client) {
        return client.executor;
    }

    public static Sender getSender(PingClient client) {
        return client.sender;
    }

    /** Renders params as a query string and hands it to the transport. */
    public static final class Sender {
        private final Consumer<String> transport;

        Sender(Consumer<String> transport) {
            this.transport = transport;
        }

        public void send(Map<String, String> params) {
            transport.accept(toQueryString(params));
        }

        public String toQueryString(Map<String, String> params) {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
            }
            return query.toString();
        }
    }
}
