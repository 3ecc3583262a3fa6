package unnamed;

public interface ComponentProvider {
  tk2 getSettings();
}
