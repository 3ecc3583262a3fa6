package unnamed;

public interface LoadCallback {
  void onResult(us1 result);

  void onStart();

  void onFinish();
}
