// Stands in for the reporting library's log target, which Logger names with each message.
package unnamed;

public interface LogTarget {}
