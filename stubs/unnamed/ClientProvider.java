// Stands in for the ad SDK's module that provides the client.
package unnamed;

public final class ClientProvider extends InstanceProvider<Client> {
    public ClientProvider(Client client) {
        super(client);
    }

    public Client provide() {
        return get();
    }
}
