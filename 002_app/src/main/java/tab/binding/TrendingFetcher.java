/*
 * Loads trending data by creating a new TrendingRepository on each call and passing the string
 * argument, an empty string and the coroutine continuation to its fetchTrending, returning
 * whatever that call returns.
 */
package tab.binding;

import com.ixvonex.extractor.base.ytb.model.ITrending;

import kotlin.coroutines.Continuation;

import trending.contract.TrendingLoader;
import trending.ui.TrendingRepository;

public final class TrendingFetcher implements TrendingLoader {
  @Override
  public Object loadTrending(String continuation, Continuation<? super ITrending> continuation2) {
    return new TrendingRepository().fetchTrending(continuation, "", continuation2);
  }
}
