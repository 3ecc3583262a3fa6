package unnamed;

public final class ConfigBuilder extends tf5<sq1, ConfigBuilder>
        implements eh5 {
    public ConfigBuilder(uo1 unused) {
        super(sq1.D());
    }
}
