package unnamed;

public final class SettingsBuilder extends tf5<ur1, SettingsBuilder>
        implements eh5 {
    public SettingsBuilder(uo1 unused) {
        super(ur1.D());
    }
}
