// Stands in for the ad SDK's object that ExceptionMapper is made for (the mapper does not use it).
package unnamed;

public final class ErrorSource {}
