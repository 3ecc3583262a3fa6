// Stands in for the ad SDK's module that provides the settings.
package unnamed;

public final class ss2 extends InstanceProvider<tk2> {
    public ss2(tk2 settings) {
        super(settings);
    }

    public tk2 b() {
        return get();
    }
}
