/*
 * Configures a single-function source by passing the fixed strings "analyse" and "analyse_cache"
 * to its parent.
 */
package app.analyse;

import app.function.SingleFunctionSource;

public final class AnalyseCacheConfig extends SingleFunctionSource {
  
  public AnalyseCacheConfig() {
    super("analyse", "analyse_cache");
  }
}
