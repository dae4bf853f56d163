/*
 * Marker interface that combines NetworkAware and FunctionSource without adding members.
 */
package app.function;

import app.config.NetworkAware;

public interface NetworkDataSource extends NetworkAware, FunctionSource { }
