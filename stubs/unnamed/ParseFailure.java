// Stands in for the ad SDK's parse failure, one of the checked exceptions of Converter.
package unnamed;

public final class ParseFailure extends Exception {}
