/*
 * Marker interface that adds no members to NetworkAware.
 */
package app.function;

import app.config.NetworkAware;

public interface FunctionSource  extends NetworkAware { }
