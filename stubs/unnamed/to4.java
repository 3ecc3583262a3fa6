// Stands in for the ad SDK's module that provides the pipeline.
package unnamed;

public final class to4 extends InstanceProvider<so4> {
    public to4(so4 pipeline) {
        super(pipeline);
    }

    public so4 a() {
        return get();
    }
}
