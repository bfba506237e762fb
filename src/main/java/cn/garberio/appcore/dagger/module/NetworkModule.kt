/*
 * Builds the singleton HTTP stack: a Moshi with a BigDecimal adapter, an OkHttp client with a disk
 * cache and RetrofitInterceptor, and a Retrofit that converts with that Moshi and returns RxJava2
 * types. Dagger resolves the chain Application, then Cache, then OkHttpClient, then Retrofit, with
 * Moshi feeding the same Retrofit through MoshiConverterFactory. Retrofit rejects a base URL whose
 * path does not end in a slash, so the endpoint must keep one.
 */
package cn.garberio.appcore.dagger.module

import android.app.Application
import cn.garberio.appcore.BuildConfig
import cn.garberio.appcore.network.RetrofitInterceptor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun ofMoshi(): Moshi = Moshi.Builder().add(BigDecimal::class.java, BigDecimalAdapter).add(KotlinJsonAdapterFactory()).build()

    /** Moshi has no adapter of its own for the pojos' BigDecimal amounts. */
    private object BigDecimalAdapter : JsonAdapter<BigDecimal>() {
        // nextString also accepts a JSON number, so both 12.30 and "12.30" become BigDecimal 12.30
        // with no rounding through double.
        override fun fromJson(reader: JsonReader): BigDecimal? =
                if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else BigDecimal(reader.nextString())

        override fun toJson(writer: JsonWriter, value: BigDecimal?) {
            writer.value(value)
        }
    }

    @Provides
    @Singleton
    fun providesOkHttpCache(application: Application): Cache =
            Cache(File(application.cacheDir, "http"), 10L * 1024 * 1024)

    @Provides
    @Singleton
    fun ofOkHttpClient(cache: Cache, application: Application): OkHttpClient = OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(RetrofitInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

    @Provides
    @Singleton
    fun ofMoshiConverterFactory(moshi: Moshi): MoshiConverterFactory = MoshiConverterFactory.create(moshi)

    /** The system property `zlyj.endpoint` replaces BuildConfig.END_POINT (the stand-in backend sets it). */
    @Provides
    @Singleton
    fun ofRetrofit(okHttpClient: OkHttpClient, factory: MoshiConverterFactory): Retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("zlyj.endpoint") ?: BuildConfig.END_POINT)
            .client(okHttpClient)
            .addConverterFactory(factory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}
