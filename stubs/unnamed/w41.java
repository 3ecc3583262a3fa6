// Stands in for the media library's shuffle order (shrunken name w41): a fixed order of the child indices.
package unnamed;

public final class w41 {
  private final int[] order;
  private final int[] positions;

  public w41(int... order) {
    this.order = order;
    positions = new int[order.length];
    for (int i = 0; i < order.length; i++) {
      positions[order[i]] = i;
    }
  }

  public int a() {
    return order.length;
  }

  public int b(int index) {
    int position = positions[index] + 1;
    return position < order.length ? order[position] : -1;
  }

  public int c(int index) {
    int position = positions[index] - 1;
    return position >= 0 ? order[position] : -1;
  }

  public int d() {
    return order[order.length - 1];
  }

  public int e() {
    return order[0];
  }
}
