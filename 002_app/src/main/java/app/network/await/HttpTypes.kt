package app.network.await

/**
 * The await handlers' names for the served Retrofit types they resume from.
 */
internal typealias HttpCall = retrofit2.Call<Any?>
internal typealias HttpCallback = retrofit2.Callback<Any?>
internal typealias HttpResponse = retrofit2.Response<Any?>
internal typealias HttpException = retrofit2.HttpException
