package tk

/** The HTTP response of a Retrofit suspend call. */
typealias e0_2<T> = retrofit2.Response<T>
