package app.service.api;

import app.lifecycle2.i0_2;

import kotlin.Unit;

public interface AdblockToolbarHost {
  /**
   * Typed with Unit, so what this yields carries no data of its own.
   */
  i0_2<Unit> getResultFlow();
}
