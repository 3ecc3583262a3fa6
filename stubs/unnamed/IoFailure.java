// Stands in for the ad SDK's I/O failure, one of the checked exceptions of Converter.
package unnamed;

public final class IoFailure extends Exception {}
