/*
 * Implementers expose a mutable LiveData of Unit, whose values carry no data.
 */
package app.service.api;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

public interface AdblockToolbarHost {
  MutableLiveData<Unit> getResultFlow();
}
